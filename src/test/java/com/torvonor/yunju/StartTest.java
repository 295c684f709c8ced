package com.torvonor.yunju;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torvonor.yunju.bean.CustomerInfosMode;
import com.torvonor.yunju.bean.GameOveMode;
import android.content.Intent;

import com.torvonor.yunju.controller.activity.GamePageActivity;
import com.torvonor.yunju.controller.activity.SplashActivity;
import com.torvonor.yunju.controller.activity.customer.message.CustomerMessageActivity;
import com.torvonor.yunju.push.XiaomiMessageReceiver;
import com.torvonor.yunju.controller.activity.TorvonorMainActivity;
import com.torvonor.yunju.controller.activity.customer.join.CustomerRegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.PreferenceHelper;
import unnamed.PushMessage;
import unnamed.UserSessionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: the launcher routes by login state; the first-run guide; the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class StartTest {

	@Before
	public void setUp() {
		AppRun.begin();
	}

	@Test
	public void launcherRoutesALoggedInUserToTheMainScreenAndBindsItsPushAlias() {
		String uid = AppRun.signIn("13900000301", "secret301").get("uid").getAsString();
		assertTrue(AppRun.launch() instanceof TorvonorMainActivity);
		// the push service's answers to the app's register and set-alias commands
		List<String> aliases = new ArrayList<>();
		for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if ("set-alias".equals(sent.getStringExtra("command"))) {
				aliases.add(sent.getStringExtra("commandArgument"));
			}
		}
		assertEquals(Collections.singletonList(uid), aliases);
		assertEquals(true, PreferenceHelper.getPreference(UserSessionManager.getCustomerId2() + "_push_bind_service", false));
	}

	@Test
	public void mainScreenTabsShowTheirListsFromTheServer() {
		JsonObject user = AppRun.signIn("13900000303", "secret303");
		TorvonorMainActivity main = (TorvonorMainActivity) AppRun.launch();
		int[] tabs = { R.id.rb_main_project, R.id.rb_main_red_package, R.id.rb_main_task, R.id.rb_main_personal };
		String[] shown = { "云聚咖啡冬季新品试饮", "新品上市，红包抢不停", "茶饮品牌知识问答", "ID：" + user.get("uid").getAsString() };
		for (int i = 0; i < tabs.length; i++) {
			AppRun.click(tabs[i]);
			assertEquals(i, main.viewPager.getCurrentItem());
			View page = main.fragments.get(i).getView();
			String text = shown[i];
			AppRun.waitUntil(text, () -> AppRun.findText(page, text) != null);
		}
	}

	@Test
	public void guideChecksEachPageAndEndsInRegistrationWithTheAnswers() {
		GamePageActivity guide = (GamePageActivity) AppRun.launch();
		AppRun.clickText("美食");
		AppRun.clickText("旅行");
		clickOnPage(R.id.game_gridview, R.id.game_confirm);
		assertEquals(AppRun.string(R.string.tips_choise_3t), AppRun.lastToast());
		AppRun.clickText("电影");
		clickOnPage(R.id.game_gridview, R.id.game_confirm);

		clickOnPage(R.id.listView1, R.id.btnSure);
		assertEquals(AppRun.string(R.string.occupation_tip), AppRun.lastToast());
		AppRun.clickText("服务业");
		AppRun.clickText("厨师");
		clickOnPage(R.id.listView1, R.id.btnSure);

		AppRun.clickText("男");
		clickOnPage(R.id.rlyFeature, R.id.btnSure);
		assertEquals(AppRun.string(R.string.feature_choice_man), AppRun.lastToast());
		AppRun.clickText("乐观");
		clickOnPage(R.id.rlyFeature, R.id.btnSure);
		assertEquals(AppRun.string(R.string.feature_choice_age), AppRun.lastToast());
		AppRun.clickText("3");
		clickOnPage(R.id.rlyFeature, R.id.btnSure);

		// the last page mixes six of the answers with other options: pick the six answers
		List<String> answers = new ArrayList<>();
		for (GameOveMode m : guide.dataGameChoice) {
			if (m.isRight) {
				answers.add(m.name);
			}
		}
		assertEquals(12, guide.dataGameChoice.size());
		assertEquals(6, answers.size());
		View last = page(R.id.textViewMoney);
		for (String answer : answers.subList(0, 5)) {
			AppRun.clickText(last, answer);
		}
		clickOnPage(R.id.textViewMoney, R.id.btnSure);
		assertEquals(AppRun.string(R.string.game_over_choice), AppRun.lastToast());
		AppRun.clickText(last, answers.get(5));
		assertEquals("¥3.00", ((TextView) AppRun.view(R.id.textViewMoney)).getText().toString());
		AppRun.clickText(last, otherThan(guide.dataGameChoice));
		assertEquals(AppRun.string(R.string.more_towest), AppRun.lastToast());
		Activity register = clickOnPage(R.id.textViewMoney, R.id.btnSure);

		assertTrue(register instanceof CustomerRegisterActivity);
		CustomerInfosMode infos = new Gson().fromJson(register.getIntent().getStringExtra(CustomerRegisterActivity.KEY_GET_CUSTOMER_INFOS), CustomerInfosMode.class);
		assertEquals("3.0", infos.money);
		assertEquals("1", infos.sex);
		assertEquals("3", infos.age);
		assertEquals("602", infos.job.id);
		assertEquals("1", infos.renge.id);
		assertEquals(3, infos.loveArr.size());
	}

	private static String otherThan(List<GameOveMode> choices) {
		for (GameOveMode m : choices) {
			if (!m.isRight) {
				return m.name;
			}
		}
		throw new AssertionError("no wrong option offered");
	}

	@Test
	public void clickedPushOpensTheMainScreenWithTheMessageWhenLoggedInElseTheLauncher() {
		AppRun.launch();
		new XiaomiMessageReceiver().onNotificationMessageClicked(RuntimeEnvironment.getApplication(), push());
		assertEquals(SplashActivity.class.getName(), shadowOf(AppRun.top()).peekNextStartedActivityForResult().intent.getComponent().getClassName());
		assertTrue(AppRun.settle() instanceof GamePageActivity);

		AppRun.signIn("13900000302", "secret302");
		new XiaomiMessageReceiver().onNotificationMessageClicked(RuntimeEnvironment.getApplication(), push());
		Intent main = shadowOf(AppRun.top()).peekNextStartedActivityForResult().intent;
		assertEquals(TorvonorMainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals("42", ((HashMap<?, ?>) main.getSerializableExtra(TorvonorMainActivity.KEY_GET_PUSH_MESSAGE)).get("messageId"));
		assertTrue(AppRun.settle() instanceof CustomerMessageActivity);
	}

	private static PushMessage push() {
		HashMap<String, String> extra = new HashMap<>();
		extra.put("messageId", "42");
		return new PushMessage("您有一条新消息", extra);
	}

	/** Clicks a view on the guide's page that holds the anchor view (each page has a button "确定"). */
	private static Activity clickOnPage(int anchor, int id) {
		page(anchor).findViewById(id).performClick();
		return AppRun.settle();
	}

	/** The guide's page that holds the anchor view. */
	private static View page(int anchor) {
		View v = AppRun.view(anchor);
		while (!(v.getParent() instanceof ViewPager)) {
			v = (View) v.getParent();
		}
		return v;
	}
}
