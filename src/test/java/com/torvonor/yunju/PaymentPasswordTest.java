package com.torvonor.yunju;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torvonor.yunju.controller.activity.TorvonorMainActivity;
import com.torvonor.yunju.controller.activity.customer.VerifyCustomerActivity;
import com.torvonor.yunju.controller.activity.customer.payments.CustomerAccountActivity;
import com.torvonor.yunju.controller.activity.customer.payments.PaymentsPasswordActivity;
import com.torvonor.yunju.controller.activity.customer.payments.PaymentsWaysActivity;
import com.torvonor.yunju.controller.activity.customer.payments.PaymentsWithdrawlsActivity;
import com.torvonor.yunju.controller.activity.customer.setting.SettingInfosActivity;
import com.torvonor.yunju.controller.activity.customer.setting.SettingPaymentsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import stubserver.Store;
import unnamed.UserSessionManager;

import static com.torvonor.yunju.AppRun.click;
import static com.torvonor.yunju.AppRun.string;
import static com.torvonor.yunju.AppRun.type;
import static com.torvonor.yunju.AppRun.waitFor;
import static com.torvonor.yunju.AppRun.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The SMS identity check, setting, changing and recovering the payment password. */
@RunWith(RobolectricTestRunner.class)
public class PaymentPasswordTest {

	@Before
	public void setUp() {
		AppRun.begin();
	}

	@Test
	public void withdrawWithoutPaymentPasswordLeadsThroughTheSmsCheckAndSettingIt() {
		JsonObject user = AppRun.signIn("13900016001", "secret01");
		Store.ledger(user.get("uid").getAsString(), "2", "1", "1", new BigDecimal("80"), "任务奖励");
		openMyAccount();
		click(R.id.tv_account_withdraw);

		// prove it is you: the session's phone, an SMS code
		waitFor(VerifyCustomerActivity.class);
		assertEquals("13900016001", AppRun.<TextView>view(R.id.textViewPhone).getText().toString());
		click(R.id.btnSure);
		waitForToast(string(R.string.msg_enter_le_code));
		click(R.id.btnSendCode);
		waitForToast(string(R.string.msg_send_le_code_successful));
		assertFalse(AppRun.view(R.id.btnSendCode).isEnabled());
		String code = Store.lastSmsCode("13900016001");
		type(R.id.editTextCode, code.equals("000000") ? "111111" : "000000");
		click(R.id.btnSure);
		waitForToast("验证码错误");
		type(R.id.editTextCode, code);
		click(R.id.btnSure);

		// set it: enter, confirm (a mismatch first), and the withdrawal resumes
		PaymentsPasswordActivity first = waitFor(PaymentsPasswordActivity.class);
		type(R.id.editText_password, "135790");
		AppRun.waitUntil("the confirm step", () -> AppRun.top() != first);
		type(R.id.editText_password, "135791");
		Dialog mismatch = AppRun.dialog();
		assertTrue(AppRun.texts(mismatch.getWindow().getDecorView()).contains(string(R.string.payments_toast_diffDoubleInput)));
		AppRun.clickText(mismatch.getWindow().getDecorView(), string(R.string.common_dialog_btn_sure));
		assertEquals("", AppRun.<EditText>view(R.id.editText_password).getText().toString());
		type(R.id.editText_password, "135790");
		waitFor(PaymentsWithdrawlsActivity.class);
		AppRun.waitForToastShown(string(R.string.payments_toast_setPasswordSuccess));
		assertEquals("135790", user.get("_payPassword").getAsString());
		assertEquals("1", user.get("existPaymentPwd").getAsString());
		assertTrue(UserSessionManager.isPayPasswordSet());
	}

	@Test
	public void changeItInThePaymentSettingsThenTheWithdrawalDialogTakesTheNewOne() {
		JsonObject user = userWithPaymentPassword("13900016011", "246810");
		Store.ledger(user.get("uid").getAsString(), "2", "1", "1", new BigDecimal("80"), "任务奖励");
		JsonObject card = new JsonObject();
		card.addProperty("id", Store.newId());
		card.addProperty("userId", user.get("uid").getAsString());
		card.addProperty("type", 5);
		card.addProperty("account", "6789");
		card.addProperty("title", "测试银行");
		card.addProperty("realName", "张三");
		Store.table("bindings").add(card);
		openPaymentSettings();
		click(R.id.textView_change);

		waitFor(PaymentsPasswordActivity.class);
		type(R.id.editText_password, "111111");
		waitForToast("支付密码错误");
		assertEquals("", AppRun.<EditText>view(R.id.editText_password).getText().toString());
		PaymentsPasswordActivity old = waitFor(PaymentsPasswordActivity.class);
		type(R.id.editText_password, "246810");
		AppRun.waitUntil("the new password step", () -> AppRun.top() != old);
		type(R.id.editText_password, "246810");
		Dialog same = AppRun.dialog();
		assertTrue(AppRun.texts(same.getWindow().getDecorView()).contains(string(R.string.payments_toast_diffNewAndOld)));
		AppRun.clickText(same.getWindow().getDecorView(), string(R.string.common_dialog_btn_sure));
		PaymentsPasswordActivity fresh = (PaymentsPasswordActivity) AppRun.top();
		type(R.id.editText_password, "975310");
		AppRun.waitUntil("the confirm step", () -> AppRun.top() != fresh);
		type(R.id.editText_password, "975310");
		waitFor(SettingPaymentsActivity.class);
		AppRun.waitForToastShown(string(R.string.payments_toast_changePasswordSuccess));
		assertEquals("975310", user.get("_payPassword").getAsString());

		// the withdrawal's password dialog refuses the old one and takes the new one
		AppRun.back();
		AppRun.back();
		waitFor(TorvonorMainActivity.class);
		click(R.id.textView_customer);
		waitFor(CustomerAccountActivity.class);
		click(R.id.tv_account_withdraw);
		waitFor(PaymentsWithdrawlsActivity.class);
		type(R.id.et_withdraw_money, "50");
		click(R.id.btn_withdraw_next);
		waitFor(PaymentsWaysActivity.class);
		AppRun.clickText("测试银行");
		click(R.id.btn_payments_ways_next);
		Dialog ask = AppRun.dialog();
		EditText pwd = ask.getWindow().getDecorView().findViewById(R.id.edit);
		pwd.setText("246810");
		waitForToast("支付密码错误");
		assertTrue(ask.isShowing());
		assertEquals("", pwd.getText().toString());
		pwd.setText("975310");
		AppRun.waitUntil("the dialog closed", () -> !ask.isShowing());
	}

	@Test
	public void forgotItThenTheSmsCheckLetsANewOneBeSet() {
		JsonObject user = userWithPaymentPassword("13900016021", "112233");
		openPaymentSettings();
		click(R.id.textView_find);
		waitFor(VerifyCustomerActivity.class);
		click(R.id.btnSendCode);
		waitForToast(string(R.string.msg_send_le_code_successful));
		type(R.id.editTextCode, Store.lastSmsCode("13900016021"));
		click(R.id.btnSure);
		PaymentsPasswordActivity first = waitFor(PaymentsPasswordActivity.class);
		type(R.id.editText_password, "445566");
		AppRun.waitUntil("the confirm step", () -> AppRun.top() != first);
		type(R.id.editText_password, "445566");
		waitFor(SettingPaymentsActivity.class);
		AppRun.waitForToastShown(string(R.string.payments_toast_setPasswordSuccess));
		assertEquals("445566", user.get("_payPassword").getAsString());
	}

	/** A signed-in user who set the payment password earlier. */
	private static JsonObject userWithPaymentPassword(String phone, String pwd) {
		JsonObject user = Store.addUser(phone, "secret");
		user.addProperty("_payPassword", pwd);
		user.addProperty("existPaymentPwd", "1");
		return AppRun.signIn(phone, "secret");
	}

	/** Main screen → me → my account. */
	private static void openMyAccount() {
		AppRun.launch();
		waitFor(TorvonorMainActivity.class);
		click(R.id.rb_main_personal);
		click(R.id.textView_customer);
		waitFor(CustomerAccountActivity.class);
	}

	/** Main screen → me → settings → payment settings. */
	private static void openPaymentSettings() {
		AppRun.launch();
		waitFor(TorvonorMainActivity.class);
		click(R.id.rb_main_personal);
		click(R.id.textView_setting);
		waitFor(SettingInfosActivity.class);
		click(R.id.textView_pay);
		waitFor(SettingPaymentsActivity.class);
	}
}
