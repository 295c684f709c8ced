package com.torvonor.yunju;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torvonor.yunju.controller.activity.customer.CustomerTasksActivity;
import com.torvonor.yunju.controller.activity.project.CheckPictureActivitiy;
import com.torvonor.yunju.controller.activity.project.PlayVideoActivity;
import com.torvonor.yunju.controller.activity.task.AnswerQuestionActivity;
import com.torvonor.yunju.controller.activity.task.CommentDetailsActivity;
import com.torvonor.yunju.controller.activity.task.TaskDetailsActivity;
import com.torvonor.yunju.controller.activity.task.WriteTaskActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowVideoView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;
import stubserver.TaskApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tasks: the list, details, accepting, answering, watching, posting, the posts, my tasks. */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {

	static final String QUIZ = "茶饮品牌知识问答";
	private static final String VIDEO = "观看新品宣传片";
	private static final String PHOTO = "晒出你的门店打卡照";
	private static final String SURVEY = "看视频答问卷";
	private static final String TASTE = "说说你最爱的口味";

	@Before
	public void setUp() {
		AppRun.begin();
	}


	/** The details' main button opens the quiz's questions, on the first one. */
	static void openTheQuestions() {
		AppRun.click(R.id.btnDoSomething);
		AppRun.waitFor(AnswerQuestionActivity.class);
		AppRun.waitUntil("the first question", () -> page("这个品牌主打哪类饮品？（单选）") != null);
	}
	@Test
	public void theTaskTabListsTasksAndOpensOne() {
		AppRun.signIn("13900000901", "secret901");
		Activity main = AppRun.launch();
		AppRun.click(R.id.rb_main_task);
		AppRun.waitUntil("the task list", () -> findRow(main, QUIZ) != null);
		List<String> row = AppRun.texts(row(main, QUIZ));
		assertTrue(row.toString(), row.contains("答题任务") && row.contains("每份奖励：￥2.00"));
		assertTrue(AppRun.texts(row(main, VIDEO)).contains("视频任务"));

		Activity details = open(main, QUIZ);
		List<String> shown = AppRun.texts(details.getWindow().getDecorView());
		assertTrue(shown.toString(), shown.containsAll(List.of("答题任务详情", QUIZ, "每份奖励 ￥2.00", "共2道题", "截止日期：2029-12-31",
				"领取任务后回答全部题目", "领取任务")));
	}

	@Test
	public void acceptingAWatchTaskPlaysItAndTheEndPaysTheReward() {
		JsonObject user = AppRun.signIn("13900000902", "secret902");
		onWifi();
		Activity details = openFromTheTaskTab(VIDEO);
		int remaining = remaining(details);

		AppRun.click(R.id.btnDoSomething);
		AppRun.waitFor(PlayVideoActivity.class);
		assertEquals("2", status(user, "2"));
		playToTheEnd();

		AppRun.waitFor(TaskDetailsActivity.class);
		AppRun.waitForToast("任务完成，奖励已发放");
		AppRun.waitUntil("the reward dialog", () -> AppRun.dialog() != null);
		assertTrue(AppRun.texts(AppRun.dialog().getWindow().getDecorView()).contains("¥1.50"));
		assertEquals("已完成", ((TextView) AppRun.view(R.id.btnDoSomething)).getText().toString());
		assertEquals(remaining - 1, remaining(AppRun.top()));
		assertEquals(List.of("1.50"), rewards(user, "2"));
	}

	@Test
	public void aWrongAnswerIsRefusedAndTheRightOnesPayOnce() {
		JsonObject user = AppRun.signIn("13900000903", "secret903");
		openFromTheTaskTab(QUIZ);
		openTheQuestions();
		answer("这个品牌主打哪类饮品？（单选）", "咖啡");
		answer("门店提供哪些服务？（多选）", "外卖", "堂食");
		AppRun.waitFor(TaskDetailsActivity.class);
		AppRun.waitForToast("回答错误，请重新答题");
		assertEquals("2", status(user, "1"));
		assertTrue(rewards(user, "1").isEmpty());

		AppRun.waitUntil("the task in progress", () -> "进行中".equals(((TextView) AppRun.view(R.id.btnDoSomething)).getText().toString()));
		openTheQuestions();
		answer("这个品牌主打哪类饮品？（单选）", "奶茶");
		answer("门店提供哪些服务？（多选）", "外卖", "堂食");
		AppRun.waitFor(TaskDetailsActivity.class);
		AppRun.waitForToast("答题成功");
		AppRun.waitUntil("the reward dialog", () -> AppRun.dialog() != null);
		assertTrue(AppRun.texts(AppRun.dialog().getWindow().getDecorView()).contains("¥2.00"));
		assertEquals("3", status(user, "1"));
		assertEquals(List.of("2.00"), rewards(user, "1"));
	}

	@Test
	public void leavingTheQuestionsAsksFirstAndKeepsTheTaskOpen() {
		JsonObject user = AppRun.signIn("13900000904", "secret904");
		openFromTheTaskTab(QUIZ);
		openTheQuestions();

		AppRun.click(R.id.hb);
		Dialog ask = AppRun.dialog();
		assertNotNull(ask);
		assertTrue(AppRun.texts(ask.getWindow().getDecorView()).contains("退出后当前进度将不会保存，确定要退出吗？"));
		AppRun.findText(ask.getWindow().getDecorView(), "退出").performClick();
		AppRun.waitFor(TaskDetailsActivity.class);
		assertEquals("2", status(user, "1"));
		assertTrue(rewards(user, "1").isEmpty());
	}

	@Test
	public void aSurveyWithAVideoIsWatchedBeforeItsQuestions() {
		JsonObject user = AppRun.signIn("13900000905", "secret905");
		onWifi();
		openFromTheTaskTab(SURVEY);
		AppRun.click(R.id.btnDoSomething);
		AppRun.waitFor(PlayVideoActivity.class);
		playToTheEnd();
		AppRun.waitFor(AnswerQuestionActivity.class);
		assertEquals("2", status(user, "5"));
		AppRun.waitUntil("the question", () -> page("视频里出现的新品是什么颜色？（单选）") != null);
		answer("视频里出现的新品是什么颜色？（单选）", "红色");
		AppRun.waitFor(TaskDetailsActivity.class);
		AppRun.waitUntil("the reward dialog", () -> AppRun.dialog() != null);
		assertTrue(AppRun.texts(AppRun.dialog().getWindow().getDecorView()).contains("¥2.50"));
		assertEquals(List.of("2.50"), rewards(user, "5"));
	}

	@Test
	public void proofWithAPhotoIsPostedAndShownUnderTheTask() throws Exception {
		JsonObject user = AppRun.signIn("13900000906", "secret906");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		openFromTheTaskTab(PHOTO);
		AppRun.click(R.id.btnShowAuditSend);
		WriteTaskActivity write = AppRun.waitFor(WriteTaskActivity.class);

		AppRun.type(R.id.write_edittext, "门店打卡，环境很好");
		takePhoto(write);
		assertEquals(2, ((GridView) AppRun.view(R.id.write_grid)).getAdapter().getCount());
		AppRun.click(R.id.write_btn_submit_comment);

		Activity details = AppRun.waitFor(TaskDetailsActivity.class);
		AppRun.waitForToast("发表成功");
		AppRun.waitUntil("the post under the task", () -> findRow(details, "门店打卡，环境很好") != null);
		assertTrue(AppRun.texts(row(details, "门店打卡，环境很好")).contains(user.get("nickName").getAsString()));
		GridView images = row(details, "门店打卡，环境很好").findViewById(R.id.imageViewNodeCardImage);
		assertEquals(1, images.getAdapter().getCount());
		AppRun.waitUntil("the post under review", () -> "待审核".equals(((TextView) AppRun.view(R.id.btnShowAuditSend)).getText().toString()));
		assertFalse(AppRun.view(R.id.btnShowAuditSend).isEnabled());

		JsonObject post = Store.where("taskPosts", "uid", user.get("uid").getAsString()).get(0);
		String url = post.getAsJsonArray("imgList").get(0).getAsString();
		assertTrue(Files.size(Paths.get("target/stub-uploads", url.substring(url.lastIndexOf('/') + 1))) > 0);
		assertEquals("5", status(user, "3"));

		TaskApi.review(user, "3", true); // the reviewer approves the post: 我的任务's 已通过 tab shows it, its reward paid
		AppRun.back();
		AppRun.click(R.id.rb_main_personal);
		AppRun.click(R.id.textView_task);
		CustomerTasksActivity mine = AppRun.waitFor(CustomerTasksActivity.class);
		((RadioGroup) AppRun.view(R.id.radioGroupStatus)).getChildAt(3).performClick();
		AppRun.waitUntil("the passed tab", () -> findRow(mine, PHOTO) != null);
		assertEquals(R.drawable.icon_task_state_passed, badge(mine, PHOTO));
		assertEquals(List.of(Store.find("tasks", "id", "3").get("onesMoney").getAsString()), rewards(user, "3"));
	}

	@Test
	public void anEmptyPostIsRefused() {
		JsonObject user = AppRun.signIn("13900000907", "secret907");
		openFromTheTaskTab(PHOTO);
		AppRun.click(R.id.btnShowAuditSend);
		AppRun.waitFor(WriteTaskActivity.class);
		AppRun.type(R.id.write_edittext, "   ");
		AppRun.click(R.id.write_btn_submit_comment);
		AppRun.waitForToast("请填写评论内容");
		assertTrue(AppRun.top() instanceof WriteTaskActivity);
		assertTrue(Store.where("taskPosts", "uid", user.get("uid").getAsString()).isEmpty());
	}

	@Test
	public void aPostIsLikedCommentedReportedAndItsPhotoViewed() {
		JsonObject author = AppRun.signIn("13900000908", "secret908");
		JsonObject older = post(author, "第一次打卡");
		post(author, "第二次打卡");
		JsonObject user = AppRun.signIn("13900000909", "secret909");
		Activity details = openFromTheTaskTab(PHOTO);
		AppRun.waitUntil("the posts", () -> findRow(details, "第一次打卡") != null);

		assertTrue(before(details, "第二次打卡", "第一次打卡"));
		row(details, "第一次打卡").findViewById(R.id.textViewPraise).performClick();
		AppRun.waitUntil("the liked post first among the hot ones", () -> "1".equals(text(details, "第一次打卡", R.id.textViewPraise))
				&& before(details, "第一次打卡", "第二次打卡"));
		assertTrue(Store.table("follows").stream().anyMatch(f -> f.get("busId").getAsString().equals(older.get("id").getAsString())
				&& f.get("uid").equals(user.get("uid")) && "2".equals(f.get("busType").getAsString())));
		((RadioGroup) AppRun.view(R.id.radioGroup)).check(R.id.newList);
		AppRun.waitUntil("the newest post first", () -> before(details, "第二次打卡", "第一次打卡"));

		row(details, "第一次打卡").findViewById(R.id.textViewComment).performClick();
		CommentDetailsActivity comments = AppRun.waitFor(CommentDetailsActivity.class);
		AppRun.type(R.id.editText, "看起来不错");
		((TextView) AppRun.view(R.id.editText)).onEditorAction(EditorInfo.IME_ACTION_SEND);
		AppRun.waitUntil("the comment", () -> AppRun.texts(comments.getWindow().getDecorView()).contains("看起来不错"));
		AppRun.click(R.id.hb);
		AppRun.waitFor(TaskDetailsActivity.class);
		AppRun.waitUntil("one comment", () -> "1".equals(text(details, "第一次打卡", R.id.textViewComment)));

		row(details, "第一次打卡").findViewById(R.id.llyCommet).performClick();
		Dialog report = AppRun.dialog();
		report.findViewById(R.id.textView_submit).performClick();
		AppRun.waitForToast("请选择举报原因");
		report.findViewById(R.id.textView_item1).performClick();
		report.findViewById(R.id.textView_submit).performClick();
		AppRun.waitForToast("举报成功，我们会尽快处理");
		assertTrue(Store.table("reports").stream().anyMatch(r -> r.get("busId").getAsString().equals(older.get("id").getAsString())
				&& "2".equals(r.get("busType").getAsString()) && "2".equals(r.get("reportType").getAsString())));

		GridView images = row(details, "第一次打卡").findViewById(R.id.imageViewNodeCardImage);
		images.getChildAt(0).findViewById(R.id.item_img).performClick();
		CheckPictureActivitiy viewer = AppRun.waitFor(CheckPictureActivitiy.class);
		assertEquals(List.of(older.getAsJsonArray("imgList").get(0).getAsString()), viewer.photoList);
	}

	@Test
	public void myTasksShowTheirStatesAndReloadAfterTheDetails() {
		JsonObject user = AppRun.signIn("13900000910", "secret910");
		state(user, "1", "2");
		state(user, "2", "3");
		state(user, "3", "5");
		state(user, "4", "5");
		TaskApi.review(user, "4", false);
		AppRun.launch();
		AppRun.click(R.id.rb_main_personal);
		AppRun.click(R.id.textView_task);
		CustomerTasksActivity mine = AppRun.waitFor(CustomerTasksActivity.class);
		AppRun.waitUntil("my tasks", () -> findRow(mine, QUIZ) != null);
		assertEquals("去完成", text(mine, QUIZ, R.id.button_detail));
		assertEquals("已完成", text(mine, VIDEO, R.id.button_detail));
		assertEquals("审核中", text(mine, PHOTO, R.id.button_detail));
		assertEquals(List.of(R.drawable.icon_task_state_wait_pay, R.drawable.icon_task_state_pay_failed, R.drawable.icon_task_state_waiting,
				R.drawable.icon_task_state_over_time), List.of(badge(mine, QUIZ), badge(mine, VIDEO), badge(mine, PHOTO), badge(mine, TASTE)));

		row(mine, QUIZ).findViewById(R.id.button_detail).performClick();
		AppRun.waitFor(TaskDetailsActivity.class);
		AppRun.waitUntil("the task in progress", () -> "进行中".equals(((TextView) AppRun.view(R.id.btnDoSomething)).getText().toString()));
		openTheQuestions();
		answer("这个品牌主打哪类饮品？（单选）", "奶茶");
		answer("门店提供哪些服务？（多选）", "外卖", "堂食");
		AppRun.waitFor(TaskDetailsActivity.class);
		AppRun.waitForToast("答题成功");
		AppRun.back();

		AppRun.waitFor(CustomerTasksActivity.class);
		AppRun.waitUntil("the task done in the list", () -> "已完成".equals(text(mine, QUIZ, R.id.button_detail)));
		RadioGroup tabs = AppRun.view(R.id.radioGroupStatus);
		tabs.getChildAt(2).performClick();
		AppRun.waitUntil("the done tab", () -> findRow(mine, VIDEO) != null && findRow(mine, QUIZ) != null && findRow(mine, PHOTO) == null);
	}

	// ---- steps ----

	/** From the app's start, the task tab, then the task's row. */
	static Activity openFromTheTaskTab(String title) {
		Activity main = AppRun.launch();
		AppRun.click(R.id.rb_main_task);
		AppRun.waitUntil("the task list", () -> findRow(main, title) != null);
		return open(main, title);
	}

	private static Activity open(Activity main, String title) {
		row(main, title).findViewById(R.id.imageView_preview).performClick();
		Activity details = AppRun.waitFor(TaskDetailsActivity.class);
		AppRun.waitUntil("the task's details", () -> AppRun.findText(details.getWindow().getDecorView(), title) != null);
		return details;
	}

	/** The device on Wi-Fi: the player plays only there. */
	private static void onWifi() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** The media player's part: the video prepares, plays through its second and ends. */
	private static void playToTheEnd() {
		VideoView video = AppRun.view(R.id.video_view_detail_activity);
		ShadowVideoView player = shadowOf(video);
		assertTrue(player.getVideoURIString().endsWith("/files/task-video.mp4"));
		player.setDuration(1000);
		player.getOnPreparedListener().onPrepared(null);
		video.seekTo(1000);
		player.getOnCompletionListener().onCompletion(null);
		AppRun.settle();
	}

	/** The add cell, "take a photo", and the camera's part: a picture written where the app asked. */
	private static void takePhoto(WriteTaskActivity write) throws Exception {
		GridView grid = AppRun.view(R.id.write_grid);
		grid.getChildAt(0).findViewById(R.id.write_rel_opacity_img).performClick();
		AppRun.settle();
		AppRun.findText(AppRun.dialog().getWindow().getDecorView(), "拍照").performClick();
		Intent camera = shadowOf(write).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Files.copy(Paths.get("stubs/server/files/task-photo.png"), Paths.get(out.getPath()), StandardCopyOption.REPLACE_EXISTING);
		shadowOf(write).receiveResult(camera, Activity.RESULT_OK, null);
		AppRun.settle();
	}

	/** On the question's page: chooses the options and confirms. */
	static void answer(String question, String... options) {
		View page = page(question);
		assertNotNull(question, page);
		View confirm = page.findViewById(R.id.answerConfirm);
		assertFalse(confirm.isEnabled());
		for (String option : options) {
			View v = AppRun.findText(page, option);
			while (v.getId() != R.id.item_choice) {
				v = (View) v.getParent();
			}
			v.performClick();
			AppRun.settle();
			assertTrue(option, AppRun.findText(page, option).isSelected());
		}
		assertTrue(confirm.isEnabled());
		confirm.performClick();
		AppRun.settle();
	}

	private static View page(String question) {
		for (ListView list : lists(AppRun.top().getWindow().getDecorView())) {
			if (AppRun.findText(list, question) != null) {
				return list;
			}
		}
		return null;
	}

	// ---- stand-in state ----

	/** The user's state of the task, or null. */
	private static String status(JsonObject user, String taskId) {
		for (JsonObject ut : Store.where("userTasks", "uid", user.get("uid").getAsString())) {
			if (ut.get("taskId").getAsString().equals(taskId)) {
				return ut.get("status").getAsString();
			}
		}
		return null;
	}

	private static void state(JsonObject user, String taskId, String status) {
		JsonObject ut = new JsonObject();
		ut.addProperty("id", Store.newId());
		ut.addProperty("uid", user.get("uid").getAsString());
		ut.addProperty("taskId", taskId);
		ut.addProperty("status", status);
		Store.table("userTasks").add(ut);
	}

	/** The task rewards in the user's ledger for the task. */
	private static List<String> rewards(JsonObject user, String taskId) {
		List<String> out = new ArrayList<>();
		for (JsonObject e : Store.where("ledger", "uid", user.get("uid").getAsString())) {
			if ("2".equals(e.get("busType").getAsString()) && taskId.equals(e.get("busId").getAsString())) {
				out.add(e.get("money").getAsString());
			}
		}
		return out;
	}

	/** A post of the user's under the photo task, with one of the stand-in's pictures. */
	private static JsonObject post(JsonObject user, String content) {
		JsonObject p = new JsonObject();
		p.addProperty("id", Store.newId());
		p.addProperty("taskId", "3");
		p.addProperty("uid", user.get("uid").getAsString());
		p.addProperty("content", content);
		p.addProperty("publishTime", String.valueOf(System.currentTimeMillis()));
		p.addProperty("status", "1");
		JsonArray images = new JsonArray();
		images.add(Store.find("tasks", "id", "3").get("sampleImg").getAsString());
		p.add("imgList", images);
		Store.table("taskPosts").add(p);
		return p;
	}

	// ---- views ----

	private static int remaining(Activity details) {
		String text = ((TextView) details.findViewById(R.id.textViewRemain)).getText().toString();
		return Integer.parseInt(text.substring(text.indexOf('：') + 1));
	}

	/** The text of a view in the row that shows rowText, or null while there is no such row. */
	private static String text(Activity a, String rowText, int id) {
		View row = findRow(a, rowText);
		return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The drawable resource of the state badge in the row that shows the title. */
	private static int badge(Activity a, String title) {
		return shadowOf(((ImageView) row(a, title).findViewById(R.id.image_status)).getDrawable()).getCreatedFromResId();
	}

	private static View row(Activity a, String text) {
		View r = findRow(a, text);
		assertNotNull("no row shows " + text, r);
		return r;
	}

	/** Whether both rows are shown, the first above the second. */
	private static boolean before(Activity a, String first, String second) {
		View r1 = findRow(a, first);
		int p1 = r1 == null ? -1 : ((ListView) r1.getParent()).getPositionForView(r1);
		View r2 = findRow(a, second);
		return p1 >= 0 && r2 != null && p1 < ((ListView) r2.getParent()).getPositionForView(r2);
	}

	/** The row of a list on the screen that shows the text, scrolled into view, or null. */
	private static View findRow(Activity a, String text) {
		for (ListView list : lists(a.getWindow().getDecorView())) {
			for (int i = 0; i < list.getCount(); i++) {
				list.setSelection(i);
				list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
						View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
				list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
				for (int c = 0; c < list.getChildCount(); c++) {
					if (AppRun.findText(list.getChildAt(c), text) != null) {
						return list.getChildAt(c);
					}
				}
			}
		}
		return null;
	}

	/** The lists shown on the screen (a pager's current page only). */
	private static List<ListView> lists(View v) {
		List<ListView> out = new ArrayList<>();
		if (v instanceof ListView && v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect())) {
			out.add((ListView) v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				out.addAll(lists(((ViewGroup) v).getChildAt(i)));
			}
		}
		return out;
	}
}
