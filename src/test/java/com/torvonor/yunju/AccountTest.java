package com.torvonor.yunju;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torvonor.yunju.controller.activity.GamePageActivity;
import com.torvonor.yunju.controller.activity.TorvonorMainActivity;
import com.torvonor.yunju.controller.activity.customer.join.CustomerLoginActivity;
import com.torvonor.yunju.controller.activity.customer.join.CustomerRegisterActivity;
import com.torvonor.yunju.controller.activity.customer.join.CustomerRegisterDownActivity;
import com.torvonor.yunju.controller.activity.customer.join.ResetPasswordActivity;
import com.torvonor.yunju.controller.activity.customer.setting.ChangePasswordActivity;
import com.torvonor.yunju.controller.activity.customer.setting.SettingInfosActivity;
import com.torvonor.yunju.http.response.UserRespBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.Store;
import unnamed.UserSessionManager;

import static com.torvonor.yunju.AppRun.click;
import static com.torvonor.yunju.AppRun.string;
import static com.torvonor.yunju.AppRun.type;
import static com.torvonor.yunju.AppRun.waitFor;
import static com.torvonor.yunju.AppRun.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, log in, reset the password, change it, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@Before
	public void setUp() {
		AppRun.begin();
	}

	@Test
	public void registerFromTheGuide() {
		JsonObject inviter = Store.addUser("13900004001", "inviter1");
		Store.addUser("13900004002", "taken12");
		AppRun.launch();
		playGuide();
		waitFor(CustomerRegisterActivity.class);

		click(R.id.btn_next);
		waitForToast(string(R.string.cell_phone));
		type(R.id.cet_phone_number, "13900004002");
		click(R.id.btn_next);
		waitForToast(string(R.string.phone_has_been_registered));
		type(R.id.cet_phone_number, "13900004003");
		click(R.id.btn_next);
		waitFor(CustomerRegisterDownActivity.class);

		click(R.id.btn_register_down_next);
		waitForToast(string(R.string.shuru_hefa_yanzhengma));
		type(R.id.edit_register_down_code, Store.lastSmsCode("13900004003"));
		type(R.id.edit_register_down_pwd, "short");
		click(R.id.btn_register_down_next);
		waitForToast(string(R.string.dengluzhanghao_shuru_error));
		// a new code can be asked for after the 60 s countdown
		assertFalse(AppRun.view(R.id.btn_send_verify_code).isEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		String first = Store.lastSmsCode("13900004003");
		click(R.id.btn_send_verify_code);
		waitForToast(string(R.string.yanzhengma_yifasong));
		assertFalse(AppRun.view(R.id.btn_send_verify_code).isEnabled());
		type(R.id.edit_register_down_code, first.equals(Store.lastSmsCode("13900004003")) ? "x" + first : first);
		type(R.id.edit_register_down_pwd, "newpass1");
		type(R.id.edit_register_down_fri, inviter.get("inviteCode").getAsString());
		click(R.id.btn_register_down_next);
		waitForToast("验证码错误");
		type(R.id.edit_register_down_code, Store.lastSmsCode("13900004003"));
		click(R.id.btn_register_down_next);
		waitFor(TorvonorMainActivity.class);

		JsonObject u = Store.find("users", "phoneNumber", "13900004003");
		assertEquals("newpass1", u.get("_password").getAsString());
		assertEquals(inviter.get("uid").getAsString(), u.get("_referrerUid").getAsString());
		assertEquals("1,2,3", u.get("interest").getAsString());
		assertEquals("101", u.get("professionId").getAsString());
		assertEquals(1, u.get("gender").getAsInt());
		assertEquals(4, u.get("age").getAsInt());
		assertEquals("13900004003", UserSessionManager.getCurrentUserInfo().getPhoneNum());
		assertEquals(u.get("token").getAsString(), UserSessionManager.getCurrentUserInfo().getToken());
	}

	@Test
	public void logOutFromTheSettings() {
		AppRun.signIn("13900004011", "secret11");
		Activity main = openSettings();
		Activity settings = AppRun.top();
		click(R.id.button_quit);
		assertNotNull(AppRun.findText(AppRun.dialog().getWindow().getDecorView(), string(R.string.personal_settings_14)));
		tapIn(AppRun.dialog(), string(R.string.btn_sure));
		waitFor(CustomerLoginActivity.class);
		AppRun.waitUntil("the settings and main screens closed", () -> settings.isDestroyed() && main.isDestroyed() && AppRun.top() instanceof CustomerLoginActivity);
		assertFalse(UserSessionManager.isLoggedIn());

		AppRun.begin();
		AppRun.launch();
		waitFor(GamePageActivity.class);
	}

	@Test
	public void logIn() {
		AppRun.signIn("13900004021", "secret21");
		logOut();
		type(R.id.cet_name, "");
		click(R.id.button_login);
		waitForToast(string(R.string.please_input_your_name));
		type(R.id.cet_name, "13900004021");
		click(R.id.button_login);
		waitForToast(string(R.string.please_input_your_password));
		type(R.id.cet_password, "wrong21");
		click(R.id.button_login);
		waitForToast("手机号或密码错误");
		assertTrue(AppRun.top() instanceof CustomerLoginActivity);
		type(R.id.cet_password, "secret21");
		click(R.id.button_login);
		waitFor(TorvonorMainActivity.class);
		AppRun.waitForToastShown(string(R.string.success_login));
		assertTrue(UserSessionManager.isLoggedIn());
		assertEquals(Store.find("users", "phoneNumber", "13900004021").get("token").getAsString(),
				UserSessionManager.getCurrentUserInfo().getToken());

		logOut();
		assertEquals("13900004021", AppRun.<EditText>view(R.id.cet_name).getText().toString());
	}

	@Test
	public void resetThePassword() {
		AppRun.signIn("13900004031", "secret31");
		logOut();
		click(R.id.tv_forgot_pwd);
		waitFor(ResetPasswordActivity.class);
		click(R.id.btn_reset_password_send_code);
		waitForToast(string(R.string.shuru_phone_code));
		type(R.id.edit_reset_password_phone, "13900004039");
		click(R.id.btn_reset_password_send_code);
		waitForToast(string(R.string.phone_not_found));
		type(R.id.edit_reset_password_phone, "13900004031");
		click(R.id.btn_reset_password_send_code);
		waitForToast(string(R.string.yanzhengma_yifasong));
		assertFalse(AppRun.view(R.id.btn_reset_password_send_code).isEnabled());
		click(R.id.btn_reset_password_submit);
		waitForToast(string(R.string.shuru_hefa_yanzhengma));
		type(R.id.edit_reset_password_code, Store.lastSmsCode("13900004031"));
		type(R.id.edit_reset_password_new_pwd, "reset31");
		click(R.id.btn_reset_password_submit);
		waitForToast(string(R.string.chenggong_chongzhi));
		waitFor(CustomerLoginActivity.class);

		type(R.id.cet_name, "13900004031");
		type(R.id.cet_password, "secret31");
		click(R.id.button_login);
		waitForToast("手机号或密码错误");
		type(R.id.cet_password, "reset31");
		click(R.id.button_login);
		waitFor(TorvonorMainActivity.class);
	}

	@Test
	public void changeThePassword() {
		JsonObject user = AppRun.signIn("13900004041", "secret41");
		String oldToken = user.get("token").getAsString();
		openSettings();
		click(R.id.textView_change_pwd);
		Dialog ask = AppRun.dialog();
		EditText input = ask.getWindow().getDecorView().findViewById(R.id.et_content);
		tapIn(ask, string(R.string.btn_sure));
		waitForToast(string(R.string.toast_password_cannot_be_empty));
		input.setText("wrong41");
		tapIn(ask, string(R.string.btn_sure));
		waitForToast("密码错误");
		assertTrue(ask.isShowing());
		input.setText("secret41");
		tapIn(ask, string(R.string.btn_sure));
		waitFor(ChangePasswordActivity.class);

		click(R.id.button);
		waitForToast(string(R.string.error_msg_25));
		type(R.id.edittext_new_pwd, "secret41");
		click(R.id.button);
		waitForToast(string(R.string.error_msg_26));
		type(R.id.edittext_new_pwd, "change41");
		click(R.id.button);
		waitForToast(string(R.string.error_msg_27));
		type(R.id.edittext_new_pwd_again, "change42");
		click(R.id.button);
		waitForToast(string(R.string.error_msg_24));
		type(R.id.edittext_new_pwd_again, "change41");
		click(R.id.button);
		waitFor(CustomerLoginActivity.class);
		AppRun.waitForToastShown(string(R.string.success_msg_2));
		assertFalse(UserSessionManager.isLoggedIn());
		assertEquals("change41", user.get("_password").getAsString());

		// the old session is gone on the server: a device still holding it is refused
		JsonObject stale = Store.publicUser(user);
		stale.addProperty("token", oldToken);
		UserSessionManager.saveUserData(new Gson().fromJson(stale, UserRespBean.UserData.class));
		openSettings();
		click(R.id.textView_change_pwd);
		ShadowToast.reset();
		ask = AppRun.dialog();
		ask.getWindow().getDecorView().<EditText>findViewById(R.id.et_content).setText("change41");
		tapIn(ask, string(R.string.btn_sure));
		waitForToast("登录已失效，请重新登录");
	}

	// ---- the app's own navigation ----

	/** Main screen → me → settings, for the user signed in on the device. */
	private static Activity openSettings() {
		AppRun.launch();
		Activity main = waitFor(TorvonorMainActivity.class);
		click(R.id.rb_main_personal);
		click(R.id.textView_setting);
		waitFor(SettingInfosActivity.class);
		return main;
	}

	/** Settings → log out → confirm: the login screen (the only way to it). */
	static void logOut() {
		openSettings();
		click(R.id.button_quit);
		tapIn(AppRun.dialog(), string(R.string.btn_sure));
		waitFor(CustomerLoginActivity.class);
	}

	/** Taps the button showing this text in the dialog. */
	private static void tapIn(Dialog dialog, String text) {
		AppRun.clickText(dialog.getWindow().getDecorView(), text);
	}

	/**
	 * Plays the first-run guide with good answers (美食 旅行 电影, 程序员, 男 乐观 age 4, and six
	 * picks in the memory game): the register screen opens.
	 */
	static void playGuide() {
		GamePageActivity guide = waitFor(GamePageActivity.class);
		AppRun.waitUntil("the interests", () -> AppRun.findText(guide.getWindow().getDecorView(), "电影") != null);
		for (String text : new String[] { "美食", "旅行", "电影" }) {
			AppRun.clickText(text);
		}
		clickOnPage(R.id.game_gridview, R.id.game_confirm);
		AppRun.clickText("互联网");
		AppRun.clickText("程序员");
		clickOnPage(R.id.listView1, R.id.btnSure);
		AppRun.clickText("男");
		AppRun.clickText("乐观");
		AppRun.clickText("4");
		clickOnPage(R.id.rlyFeature, R.id.btnSure);
		GridView picks = page(R.id.textViewMoney).findViewById(R.id.gridView);
		for (int i = 0; i < 6; i++) {
			picks.getChildAt(i).findViewById(R.id.textViewName).performClick();
			AppRun.settle();
		}
		clickOnPage(R.id.textViewMoney, R.id.btnSure);
	}

	/** Clicks a view on the guide's page that holds the anchor view. */
	private static void clickOnPage(int anchor, int id) {
		page(anchor).findViewById(id).performClick();
		AppRun.settle();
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
