package com.torvonor.yunju;

import android.support.v4.view.ViewPager;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torvonor.yunju.controller.activity.customer.media.CustomerMediaWorthActivity;
import com.torvonor.yunju.controller.activity.customer.media.CustomerMediaWorthDataActivity;
import com.torvonor.yunju.controller.activity.customer.media.CustomerMediaWorthTaskActivity;
import com.torvonor.yunju.controller.activity.customer.media.CustomerMediaWorthUpActivity;
import com.torvonor.yunju.view.widget.HorizontalListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import quabelia.architecture.view.WheelView;
import stubserver.Store;

import static com.torvonor.yunju.AppRun.click;
import static com.torvonor.yunju.AppRun.clickText;
import static com.torvonor.yunju.AppRun.dialog;
import static com.torvonor.yunju.AppRun.findText;
import static com.torvonor.yunju.AppRun.string;
import static com.torvonor.yunju.AppRun.view;
import static com.torvonor.yunju.AppRun.waitFor;
import static com.torvonor.yunju.AppRun.waitForToast;
import static com.torvonor.yunju.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Media worth score, analysis and upgrade questions, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MediaWorthTest {

	@Before
	public void setUp() {
		AppRun.begin();
		// A phone with its storage mounted, where the image cache lives.
	}

	/** Signs in, goes to the personal centre and opens media worth from the level row. */
	private static CustomerMediaWorthActivity openMediaWorth(String phone) {
		AppRun.signIn(phone, "secret10");
		AppRun.launch();
		click(R.id.rb_main_personal);
		click(R.id.rly_level);
		return waitFor(CustomerMediaWorthActivity.class);
	}

	private static String text(int id) {
		return String.valueOf(((TextView) view(id)).getText());
	}

	/** The score shown on the first page of the media worth pager ("" while the page is rebuilt). */
	private static String shownScore() {
		TextView score = AppRun.top().findViewById(R.id.text_media_worth_score);
		return score == null ? "" : String.valueOf(score.getText());
	}

	private static void turnWheel(int wheelId, int item) {
		((WheelView) dialog().findViewById(wheelId)).setCurrentItem(item, false);
	}

	/** The user's answer to a question as the stand-in stores it. */
	private static String storedAnswer(JsonObject user, String questionId) {
		for (JsonObject a : Store.where("dimensionAnswers", "uid", user.get("uid").getAsString())) {
			if (a.get("questionId").getAsString().equals(questionId)) {
				return a.get("answer").getAsString();
			}
		}
		return null;
	}

	/** Taps the answer field of a question row of the task screen. */
	private static void tapQuestion(int row) {
		ListView list = view(R.id.listView_vertical);
		list.getChildAt(row).findViewById(R.id.task_source_set).performClick();
		AppRun.settle();
	}

	@Test
	public void scoreLevelAndRadar() {
		openMediaWorth("13810000001");
		waitUntil("score 80", () -> "80".equals(shownScore()));
		assertEquals("1", text(R.id.text_media_worth_vip_level));
		ViewPager pager = view(R.id.vp);
		pager.setCurrentItem(1);
		AppRun.settle();
		assertNotNull(findText(view(R.id.view_media_worth), string(R.string.connotation)));
		assertEquals(string(R.string.string_customer_media_worth_broken_line_title), text(R.id.tv_content));
	}

	@Test
	public void analysisByMonthAndDayAndDimensionGuide() {
		openMediaWorth("13810000002");
		waitUntil("score", () -> "80".equals(shownScore()));
		click(R.id.tv_watch);
		CustomerMediaWorthDataActivity data = waitFor(CustomerMediaWorthDataActivity.class);
		waitUntil("charts", () -> view(R.id.broken_analysis_view).isShown());
		// The seeded history starts 600 hours back (a point a day in the month chart); two points
		// fall in the last day (2 hours back, and now).
		long now = System.currentTimeMillis();
		String[] month = data.mediaDataModeMonth.bottomData;
		assertEquals(new SimpleDateFormat("MM-dd").format(new Date(now - 600 * 3600000L)), month[0]);
		assertEquals(new SimpleDateFormat("MM-dd").format(new Date(now)), month[month.length - 1]);
		assertEquals(80f, data.mediaDataModeMonth.score[month.length - 1], 0f);

		click(R.id.image_view_single_choice);
		clickText(string(R.string.media_worth_data_by_day));
		assertEquals(string(R.string.string_customer_media_worth_title_02), text(R.id.text_view_tips));
		String[] day = data.mediaDataModeDay.bottomData;
		assertEquals(Arrays.asList(new SimpleDateFormat("dd-HH").format(new Date(now - 2 * 3600000L)), new SimpleDateFormat("dd-HH").format(new Date(now))),
				Arrays.asList(day));
		click(R.id.image_view_single_choice);
		clickText(string(R.string.media_worth_data_by_month));
		assertEquals(string(R.string.string_customer_media_worth_title_01), text(R.id.text_view_tips));

		clickText(view(R.id.pentagon_analysis_view), string(R.string.connotation));
		assertNotNull("guide dialog", dialog());
		assertEquals(1, ((ViewPager) dialog().findViewById(R.id.guid_pager)).getCurrentItem());
		assertNotNull(findText(dialog().getWindow().getDecorView(), string(R.string.gmw_title_1)));
	}

	@Test
	public void answerUpgradeQuestionsRaisesTheScore() {
		JsonObject user = AppRun.signIn("13810000003", "secret10");
		openMediaWorth("13810000003");
		waitUntil("score", () -> "80".equals(shownScore()));
		click(R.id.tv_up);
		waitFor(CustomerMediaWorthUpActivity.class);
		waitUntil("tasks", () -> view(R.id.button_task_start).isShown());
		assertEquals("80", text(R.id.textView_score_0));
		assertEquals("100", text(R.id.textView_score_1));
		assertEquals("2", text(R.id.textView_level_1));
		click(R.id.button_task_start);
		waitFor(CustomerMediaWorthTaskActivity.class);

		String added = MessageFormat.format(string(R.string.media_worth_add_successfully), 5);
		// A single choice: the height.
		tapQuestion(0);
		turnWheel(R.id.wheel_center, 1);
		clickText("确定");
		waitForToast(added);
		// A date: the birthday.
		tapQuestion(1);
		((DatePicker) dialog().findViewById(R.id.date_picker)).updateDate(1995, 4, 20);
		clickText("确定");
		waitForToast(added);
		ListView questions = view(R.id.listView_vertical);
		assertNotNull(findText(questions, "1995-05-20"));
		// The three-level source picker, in the third category: the hometown.
		HorizontalListView categories = view(R.id.listView_Horizontal);
		categories.getChildAt(2).findViewById(R.id.media_work_task_list_divide).performClick();
		AppRun.settle();
		tapQuestion(0);
		turnWheel(R.id.wheel_left, 2);
		clickText("确定");
		waitForToast(added);
		assertNotNull(findText(questions, "浙江省杭州市西湖区"));

		AppRun.back();
		waitFor(CustomerMediaWorthUpActivity.class);
		waitUntil("score raised", () -> "95".equals(text(R.id.textView_score_0)));
		AppRun.back();
		waitFor(CustomerMediaWorthActivity.class);
		waitUntil("score 95", () -> "95".equals(shownScore()));
		JsonObject scores = Store.find("dimensions", "userId", user.get("uid").getAsString());
		assertEquals(30, scores.get("bodyProperty").getAsInt());
		assertEquals(17, scores.get("manRelation").getAsInt());
	}

	@Test
	public void aQuestionAddsItsPointsOnceAndAllDoneShowsAtTheEnd() {
		JsonObject user = AppRun.signIn("13810000004", "secret10");
		// Every question but the height is answered already.
		for (String question : new String[] { "102", "201", "301" }) {
			JsonObject answer = new JsonObject();
			answer.addProperty("uid", user.get("uid").getAsString());
			answer.addProperty("questionId", question);
			answer.addProperty("answer", "已答");
			Store.table("dimensionAnswers").add(answer);
		}
		openMediaWorth("13810000004");
		waitUntil("score", () -> "80".equals(shownScore()));
		click(R.id.tv_up);
		waitUntil("tasks", () -> view(R.id.button_task_start).isShown());
		click(R.id.button_task_start);
		waitFor(CustomerMediaWorthTaskActivity.class);
		tapQuestion(0);
		clickText("确定");
		waitForToast(MessageFormat.format(string(R.string.media_worth_add_successfully), 5));
		tapQuestion(0);
		turnWheel(R.id.wheel_center, 2);
		clickText("确定");
		ListView questions = view(R.id.listView_vertical);
		waitUntil("answer changed", () -> "175cm以上".equals(storedAnswer(user, "101")));
		assertNotNull(findText(questions, "175cm以上"));
		JsonObject scores = Store.find("dimensions", "userId", user.get("uid").getAsString());
		assertEquals(25, scores.get("bodyProperty").getAsInt());

		AppRun.back();
		waitUntil("score 85", () -> "85".equals(text(R.id.textView_score_0)));
		waitUntil("all done", () -> view(R.id.textView_over).isShown());
		assertTrue(!view(R.id.button_task_start).isShown());
	}
}
