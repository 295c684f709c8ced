package com.torvonor.yunju;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torvonor.yunju.controller.activity.TorvonorMainActivity;
import com.torvonor.yunju.controller.activity.TorvonorWebViewActivity;
import com.torvonor.yunju.controller.activity.customer.OpinionFeedbackActivity;
import com.torvonor.yunju.controller.activity.customer.VerifyCustomerActivity;
import com.torvonor.yunju.controller.activity.customer.setting.CustomerHelpActivity;
import com.torvonor.yunju.controller.activity.customer.setting.SettingInfosActivity;
import com.torvonor.yunju.controller.activity.customer.setting.TorvonorAboutActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseFragment;
import com.torvonor.yunju.controller.dialog.PopMenuDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Before
	public void setUp() {
		AppRun.begin();
	}

	/** Launch → personal centre → settings. */
	private static Activity openSettings(String phone) {
		AppRun.signIn(phone, "secret18");
		AppRun.launch();
		AppRun.click(R.id.rb_main_personal);
		AppRun.click(R.id.textView_setting);
		return AppRun.waitFor(SettingInfosActivity.class);
	}

	/** The hub: change password asks for the current one in a masked field; payment settings without a pay password verify the user first. */
	@Test
	public void settingsHub() {
		openSettings("13900180001");
		AppRun.click(R.id.textView_change_pwd);
		Dialog ask = AppRun.dialog();
		assertNotNull(ask);
		TextView field = ask.findViewById(R.id.et_content);
		assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
		AppRun.findText(ask.getWindow().getDecorView(), AppRun.string(R.string.btn_cancel)).performClick();
		AppRun.settle();
		assertNull(AppRun.dialog());

		AppRun.click(R.id.textView_pay);
		AppRun.waitFor(VerifyCustomerActivity.class);
	}

	/** Help: the entries come from common/helpCenter; one opens in the web page screen titled by its remark. */
	@Test
	public void readHelpEntry() {
		openSettings("13900180002");
		AppRun.click(R.id.textView_help);
		CustomerHelpActivity help = AppRun.waitFor(CustomerHelpActivity.class);
		ListView list = AppRun.view(R.id.listView);
		AppRun.waitUntil("help entries", () -> list.getAdapter().getCount() == 3);
		View row = AppRun.findText(list, "如何提现？");
		assertNotNull(row);
		row.performClick();
		TorvonorWebViewActivity page = AppRun.waitFor(TorvonorWebViewActivity.class);
		List<String> texts = AppRun.texts(page.getWindow().getDecorView());
		assertTrue(texts.toString(), texts.contains("提现说明"));
		String url = shadowOf((WebView) AppRun.view(R.id.webView)).getLastLoadedUrl();
		assertTrue(url, url.endsWith("/files/help-withdraw.html"));
	}

	/** About: up to date, then a newer release (offered in the update dialog), then a forced one that cannot be cancelled. */
	@Test
	public void checkForUpdate() {
		openSettings("13900180003");
		AppRun.click(R.id.textView_about);
		AppRun.waitFor(TorvonorAboutActivity.class);
		TextView label = AppRun.view(R.id.textView_version_new);
		AppRun.waitUntil("up to date", () -> AppRun.string(R.string.personal_settings_23).equals(label.getText().toString()));
		AppRun.click(R.id.rly_version_new);
		AppRun.waitUntil("up to date", () -> AppRun.string(R.string.personal_settings_23).equals(label.getText().toString()));
		assertNull(AppRun.dialog());

		JsonObject release = Store.setting("version");
		String code = release.get("versionCode").getAsString();
		String name = release.get("versionName").getAsString();
		try {
			release.addProperty("versionCode", "2");
			release.addProperty("versionName", "1.1");
			AppRun.click(R.id.rly_version_new);
			AppRun.waitUntil("new version", () -> "发现新版本 1.1".equals(label.getText().toString()));
			Dialog offer = AppRun.dialog();
			assertNotNull(offer);
			assertNotNull(AppRun.findText(offer.getWindow().getDecorView(), "发现新版本：1.1"));
			offer.findViewById(R.id.textView_cancle).performClick();
			AppRun.settle();
			assertFalse(offer.isShowing());

			release.addProperty("needUpdate", "1");
			AppRun.click(R.id.rly_version_new);
			AppRun.waitUntil("forced update", () -> AppRun.dialog() != null);
			Dialog forced = AppRun.dialog();
			assertEquals(View.GONE, forced.findViewById(R.id.textView_cancle).getVisibility());
			forced.findViewById(R.id.rly_other).performClick();
			forced.onBackPressed();
			AppRun.settle();
			assertTrue(forced.isShowing());
		} finally {
			release.addProperty("versionCode", code);
			release.addProperty("versionName", name);
			release.addProperty("needUpdate", "0");
		}
	}

	/** About: an empty cache is refused; a cache with files is cleared after the confirm, and the amount freed is told. */
	@Test
	public void clearCache() throws Exception {
		openSettings("13900180004");
		AppRun.click(R.id.textView_about);
		AppRun.waitFor(TorvonorAboutActivity.class);
		AppRun.click(R.id.rly_cache);
		AppRun.waitForToast(AppRun.string(R.string.no_cache_files));

		File cache = RuntimeEnvironment.getApplication().getCacheDir();
		Files.write(new File(cache, "image.tmp").toPath(), new byte[3 * 1024]);
		AppRun.click(R.id.rly_cache);
		Dialog confirm = AppRun.dialog();
		assertNotNull(AppRun.findText(confirm.getWindow().getDecorView(), "当前缓存3.00KB，确定要清除吗？"));
		AppRun.findText(confirm.getWindow().getDecorView(), AppRun.string(R.string.btn_sure)).performClick();
		AppRun.waitForToast("已清除缓存3.00KB");
		assertEquals("0K", AppRun.<TextView>view(R.id.textView_cache).getText().toString());
		assertFalse(new File(cache, "image.tmp").exists());
	}

	/** About: rate opens the app store page; the user agreement opens in the web page screen. */
	@Test
	public void rateAndAgreement() {
		openSettings("13900180005");
		AppRun.click(R.id.textView_about);
		Activity about = AppRun.waitFor(TorvonorAboutActivity.class);
		AppRun.view(R.id.textView_praise).performClick();
		Intent market = shadowOf(about).peekNextStartedActivity();
		assertEquals("market://details?id=com.torvonor.yunju", market.getDataString());
		AppRun.settle();

		AppRun.click(R.id.textView_agreement);
		TorvonorWebViewActivity page = AppRun.waitFor(TorvonorWebViewActivity.class);
		assertTrue(AppRun.texts(page.getWindow().getDecorView()).contains("用户协议"));
		assertEquals("http://web.example/agreements.html", shadowOf((WebView) AppRun.view(R.id.webView)).getLastLoadedUrl());
	}

	/** Feedback: content and contact are required in that order; the server stores what is sent and the screen closes. */
	@Test
	public void sendFeedback() {
		JsonObject user = AppRun.signIn("13900180006", "secret18");
		AppRun.launch();
		AppRun.click(R.id.rb_main_personal);
		AppRun.click(R.id.textView_feedback);
		AppRun.waitFor(OpinionFeedbackActivity.class);
		AppRun.click(R.id.btnSend);
		AppRun.waitForToast(AppRun.string(R.string.msg_enter_opinion_infos));
		AppRun.type(R.id.editTextInfos, "希望增加更多任务类型");
		AppRun.click(R.id.btnSend);
		AppRun.waitForToast(AppRun.string(R.string.msg_enter_opinion_contact_infos));
		assertTrue(Store.where("opinions", "uid", user.get("uid").getAsString()).isEmpty());

		AppRun.type(R.id.editTextContacts, "qq 10001");
		AppRun.view(R.id.btnSend).performClick();
		AppRun.waitForToast(AppRun.string(R.string.msg_opinion_back_successful));
		AppRun.waitUntil("feedback closed", () -> !(AppRun.top() instanceof OpinionFeedbackActivity));
		JsonObject stored = Store.find("opinions", "uid", user.get("uid").getAsString());
		assertEquals("希望增加更多任务类型", stored.get("content").getAsString());
		assertEquals("qq 10001", stored.get("contact").getAsString());
	}

	/**
	 * In-app guides (PopMenuDialog has no opener in the app; built here on the main screen): the
	 * play intro pages through nine tips; the FAQ and the recharge/withdrawal intro show the
	 * config's text in a tips dialog.
	 */
	@Test
	public void inAppGuides() {
		AppRun.signIn("13900180007", "secret18");
		TorvonorMainActivity main = (TorvonorMainActivity) AppRun.launch();
		PopMenuDialog menu = new PopMenuDialog(main, (TorvonorBaseFragment) main.fragments.get(0));
		menu.show();
		AppRun.settle();
		View play = AppRun.findText(menu.getDialog().getWindow().getDecorView(), "玩法介绍");
		assertNotNull(play);
		play.performClick();
		AppRun.settle();
		Dialog tips = AppRun.dialog();
		ViewPager pages = tips.findViewById(R.id.dialog_tips_play_viewpager);
		assertEquals(9, pages.getAdapter().getCount());
		assertNotNull(AppRun.findText(tips.getWindow().getDecorView(), AppRun.string(R.string.tips_title_0)));
		tips.findViewById(R.id.dialog_tips_play_textview_sure).performClick();

		menu.show();
		AppRun.findText(menu.getDialog().getWindow().getDecorView(), "常见问题").performClick();
		AppRun.settle();
		Dialog faq = AppRun.dialog();
		assertNotNull(AppRun.findText(faq.getWindow().getDecorView(), "常见问题"));
		WebView page = faq.findViewById(R.id.dialog_tips_text_web_view);
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("红包抢不到怎么办"));
		faq.findViewById(R.id.dialog_tips_text_textview_know).performClick();

		menu.show();
		AppRun.findText(menu.getDialog().getWindow().getDecorView(), "充值/提现介绍").performClick();
		AppRun.settle();
		page = AppRun.dialog().findViewById(R.id.dialog_tips_text_web_view);
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("绑定支付宝或银行卡后申请提现"));
	}
}
