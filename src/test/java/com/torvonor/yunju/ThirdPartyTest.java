package com.torvonor.yunju;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torvonor.yunju.controller.activity.customer.details.BindSocialPlatformActivity;
import com.torvonor.yunju.controller.activity.customer.details.CustomerDetailsActivity;
import com.torvonor.yunju.controller.activity.customer.details.ShowQrCodeActivity;
import com.torvonor.yunju.controller.activity.customer.join.CustomerLoginActivity;
import com.torvonor.yunju.controller.activity.customer.recommend.RecommendPrizeActivity;
import com.torvonor.yunju.controller.activity.customer.setting.SettingInfosActivity;
import com.torvonor.yunju.weibo.WBEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import quabelia.architecture.utils.UnifiedFileUtils;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * WeChat, QQ and Weibo are stand-ins here that answer "not installed" (WeChat) or "cancelled"
 * (QQ, Weibo login and share; Weibo share request refused), so each flow ends in what the app
 * does for that answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyTest {

	@Before
	public void setUp() {
		AppRun.begin();
	}

	private static View dialogText(Dialog dialog, String text) {
		View v = AppRun.findText(dialog.getWindow().getDecorView(), text);
		assertNotNull("no \"" + text + "\" in the dialog", v);
		return v;
	}

	/** Login screen (reached by logging out): WeChat offers to download it; QQ and Weibo end as cancelled, with nobody signed in. */
	@Test
	public void signInWithThirdParty() {
		AppRun.signIn("13900050001", "secret05");
		AppRun.launch();
		AppRun.click(R.id.rb_main_personal);
		AppRun.click(R.id.textView_setting);
		AppRun.waitFor(SettingInfosActivity.class);
		AppRun.click(R.id.button_quit);
		dialogText(AppRun.dialog(), AppRun.string(R.string.btn_sure)).performClick();
		Activity login = AppRun.waitFor(CustomerLoginActivity.class);

		AppRun.click(R.id.iv_wx_login);
		Dialog notInstalled = AppRun.dialog();
		assertNotNull(notInstalled);
		dialogText(notInstalled, AppRun.string(R.string.wechat_not_installed));
		dialogText(notInstalled, AppRun.string(R.string.wechat_download)).performClick();
		Intent market = shadowOf(login).getNextStartedActivity();
		assertEquals("market://search?q=com.tencent.mm", market.getDataString());
		assertFalse(notInstalled.isShowing());

		AppRun.click(R.id.iv_qq_login);
		AppRun.click(R.id.iv_weibo_login);
		assertNull(AppRun.dialog());
		assertTrue(AppRun.top() instanceof CustomerLoginActivity);
		assertFalse(unnamed.UserSessionManager.isLoggedIn());
	}

	/** Binding screen: QQ and Weibo sign-in end as cancelled, and both rows stay unbound and enabled. */
	@Test
	public void bindQqAndWeiboCancelled() {
		AppRun.signIn("13900050002", "secret05");
		openBindingScreen();
		AppRun.click(R.id.rly_bindinqq_container);
		AppRun.click(R.id.rly_bindsina_container);
		assertNull(AppRun.dialog());
		assertEquals("去绑定", AppRun.<TextView>view(R.id.textview_isbind_inqq).getText().toString());
		assertEquals("去绑定", AppRun.<TextView>view(R.id.textview_isbind_sina).getText().toString());
		assertTrue(AppRun.view(R.id.rly_bindinqq_container).isEnabled());
		assertTrue(AppRun.view(R.id.rly_bindsina_container).isEnabled());
	}

	/** A QQ account bound on the server shows "bound" and its row is disabled; Weibo stays open. */
	@Test
	public void boundRowDisabled() {
		JsonObject user = Store.addUser("13900050003", "secret05");
		user.addProperty("qqUserInfoId", "77");
		AppRun.signIn("13900050003", "secret05");
		openBindingScreen();
		assertEquals("已绑定", AppRun.<TextView>view(R.id.textview_isbind_inqq).getText().toString());
		assertFalse(AppRun.view(R.id.rly_bindinqq_container).isEnabled());
		assertTrue(AppRun.view(R.id.rly_bindsina_container).isEnabled());
	}

	private static void openBindingScreen() {
		AppRun.launch();
		AppRun.click(R.id.rb_main_personal);
		AppRun.click(R.id.rly_mine_details);
		AppRun.waitFor(CustomerDetailsActivity.class);
		AppRun.click(R.id.rlyBind);
		AppRun.waitFor(BindSocialPlatformActivity.class);
	}

	/** WeChat public account (with a mounted SD card): the QR code from aut/thirtypart/barcode shows; long-press → "save" writes it to a file. */
	@Test
	public void wechatQrCodeSaved() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppRun.signIn("13900050004", "secret05");
		openBindingScreen();
		AppRun.click(R.id.rly_bindwechat_container);
		AppRun.waitFor(ShowQrCodeActivity.class);
		ImageView qr = AppRun.view(R.id.imageViewQrCode);
		AppRun.waitUntil("the QR code", () -> qr.getDrawable() != null);
		File dir = new File(UnifiedFileUtils.getImagePath());
		int before = count(dir);

		qr.performLongClick();
		AppRun.settle();
		dialogText(AppRun.dialog(), AppRun.string(R.string.save_qr_code)).performClick();
		AppRun.waitForToast(AppRun.string(R.string.message_user_success_to_save));
		assertEquals(before + 1, count(dir));

		// "Open WeChat" saves it too, then finds no WeChat to open: the code stays on screen.
		qr.performLongClick();
		AppRun.settle();
		dialogText(AppRun.dialog(), AppRun.string(R.string.open_wechat)).performClick();
		AppRun.waitUntil("the second file", () -> count(dir) == before + 2);
		AppRun.settle();
		assertFalse(((ShowQrCodeActivity) AppRun.top()).isJumpToWexin);
	}

	private static int count(File dir) {
		String[] names = dir.list((d, n) -> n.startsWith("demo_wechat_qr"));
		return names == null ? 0 : names.length;
	}

	/** Share from the invitation page: WeChat friend and Moments are not installed; Weibo's relay opens and closes; QQ and Qzone are cancelled. */
	@Test
	public void shareToEachChannel() {
		AppRun.signIn("13900050005", "secret05");
		AppRun.launch();
		AppRun.click(R.id.rb_main_personal);
		AppRun.click(R.id.textView_praise);
		AppRun.waitFor(RecommendPrizeActivity.class);
		AppRun.waitUntil("the invitation page", () -> AppRun.view(R.id.textViewShare).isShown());

		for (int channel : new int[] { R.id.btn_share_wechat, R.id.btn_share_wm }) {
			AppRun.click(R.id.textViewShare);
			AppRun.dialog().findViewById(channel).performClick();
			AppRun.settle();
			Dialog notInstalled = AppRun.dialog();
			dialogText(notInstalled, AppRun.string(R.string.wechat_not_installed));
			dialogText(notInstalled, AppRun.string(R.string.wechat_dialog_cancel)).performClick();
		}

		AppRun.click(R.id.textViewShare);
		AppRun.dialog().findViewById(R.id.btn_share_sina).performClick();
		assertNotNull(shadowOf(AppRun.top()).peekNextStartedActivity());
		assertEquals(WBEntryActivity.class.getName(), shadowOf(AppRun.top()).peekNextStartedActivity().getComponent().getClassName());
		AppRun.settle();
		assertTrue(AppRun.top() instanceof RecommendPrizeActivity);

		for (int channel : new int[] { R.id.btn_share_qq, R.id.btn_share_qzone }) {
			AppRun.click(R.id.textViewShare);
			AppRun.dialog().findViewById(channel).performClick();
			AppRun.settle();
			assertNull(AppRun.dialog());
			assertTrue(AppRun.top() instanceof RecommendPrizeActivity);
		}
	}
}
