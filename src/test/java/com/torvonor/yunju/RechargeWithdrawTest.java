package com.torvonor.yunju;

import android.content.Intent;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torvonor.yunju.controller.activity.customer.payments.CustomerAccountActivity;
import com.torvonor.yunju.controller.activity.customer.payments.PaymentsRechargeActivity;
import com.torvonor.yunju.controller.activity.customer.payments.PaymentsSuccessActivity;
import com.torvonor.yunju.controller.activity.customer.payments.PaymentsWaysActivity;
import com.torvonor.yunju.controller.activity.customer.payments.PaymentsWithdrawlsActivity;
import com.torvonor.yunju.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.List;

import stubserver.Store;
import stubserver.WalletApi;
import unnamed.UserSessionManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Recharge (WeChat Pay, Alipay) and withdraw with the payment password. */
@RunWith(RobolectricTestRunner.class)
public class RechargeWithdrawTest {

	private String uid;

	@Before
	public void setUp() {
		AppRun.begin();
	}

	@After
	public void tearDown() {
		PayTask.testAnswer = null;
		WXAPIFactory.testInstalled = false;
	}

	/**
	 * A user with this balance, a bound bank card and the payment password 123456: kept in the
	 * stand-in's user row ("_payPassword", existPaymentPwd "1") and flagged on the device as the app
	 * does after setting one (UserSessionManager.savePayPassword("true")).
	 */
	private void user(String phone, String balance) {
		JsonObject user = AppRun.signIn(phone, "secret14");
		uid = user.get("uid").getAsString();
		user.addProperty("_payPassword", "123456");
		user.addProperty("existPaymentPwd", "1");
		UserSessionManager.savePayPassword("true");
		Store.table("ledger").removeIf(e -> e.get("uid").getAsString().equals(uid));
		Store.table("bindings").removeIf(b -> b.get("userId").getAsString().equals(uid));
		if (new BigDecimal(balance).signum() > 0) {
			Store.ledger(uid, "2", "task14", "1", new BigDecimal(balance), "完成任务");
		}
		JsonObject card = new JsonObject();
		card.addProperty("id", Store.newId());
		card.addProperty("userId", uid);
		card.addProperty("type", 5);
		card.addProperty("account", "6789");
		card.addProperty("title", "中国建设银行");
		Store.table("bindings").add(card);
	}

	private static List<String> screen() {
		return AppRun.texts(AppRun.top().getWindow().getDecorView());
	}

	/** My account → withdraw the amount → the accounts page, loaded. */
	private static void withdraw(String amount) {
		AppRun.click(R.id.tv_account_withdraw);
		AppRun.waitFor(PaymentsWithdrawlsActivity.class);
		AppRun.type(R.id.et_withdraw_money, amount);
		AppRun.click(R.id.btn_withdraw_next);
		PaymentsWaysActivity ways = AppRun.waitFor(PaymentsWaysActivity.class);
		AppRun.waitUntil("accounts", () -> !ways.hashMapData.isEmpty());
		AppRun.settle();
	}

	@Test
	public void withdrawWithPaymentPassword() {
		user("13800014001", "100");
		WalletTest.openAccount();
		AppRun.waitUntil("balance", () -> WalletTest.text(R.id.tv_account_balance).equals("￥100.00"));
		withdraw("30");
		PayoutAccountTest.clickRow("中国建设银行", R.id.item_payments_add);
		AppRun.click(R.id.btn_payments_ways_next);

		EditText password = AppRun.dialog().findViewById(R.id.edit);
		password.setText("111111");
		AppRun.waitForToast("支付密码错误");
		assertEquals("", password.getText().toString());
		assertEquals(new BigDecimal("100.00"), Store.balance(uid));
		password.setText("123456");

		AppRun.waitFor(PaymentsSuccessActivity.class);
		List<String> texts = screen();
		assertTrue(texts.toString(), texts.contains("银行卡（6789）") && texts.contains("￥30.00"));
		AppRun.click(R.id.btn_success_done);
		AppRun.waitFor(CustomerAccountActivity.class);
		AppRun.waitUntil("lower balance", () -> WalletTest.text(R.id.tv_account_balance).equals("￥70.00"));
		assertEquals(new BigDecimal("70.00"), Store.balance(uid));

		// An amount with cents is asked for whole, to the last cent; the card used last is chosen.
		withdraw("32.10");
		AppRun.click(R.id.btn_payments_ways_next);
		((EditText) AppRun.dialog().findViewById(R.id.edit)).setText("123456");
		AppRun.waitFor(PaymentsSuccessActivity.class);
		assertEquals(new BigDecimal("37.90"), Store.balance(uid));
	}

	@Test
	public void withdrawAmountChecksInOrder() {
		user("13800014002", "100");
		WalletTest.openAccount();
		AppRun.click(R.id.tv_account_withdraw);
		AppRun.waitFor(PaymentsWithdrawlsActivity.class);
		String[][] cases = {
				{ "0", AppRun.string(R.string.withdraw_amount_empty) },
				{ "5", MessageFormat.format(AppRun.string(R.string.withdraw_amount_min), 10f) },
				{ "6000", MessageFormat.format(AppRun.string(R.string.withdraw_amount_max), 5000) },
				{ "200", AppRun.string(R.string.withdraw_over_balance) } };
		for (String[] c : cases) {
			AppRun.type(R.id.et_withdraw_money, c[0]);
			AppRun.click(R.id.btn_withdraw_next);
			AppRun.waitForToast(c[1]);
			assertTrue(AppRun.top() instanceof PaymentsWithdrawlsActivity);
		}
	}

	/** My account → recharge the amount → the channel page. */
	private static PaymentsWaysActivity recharge(String amount) {
		AppRun.click(R.id.tv_account_recharge);
		AppRun.waitFor(PaymentsRechargeActivity.class);
		AppRun.type(R.id.editText_money, amount);
		AppRun.click(R.id.button_next);
		PaymentsWaysActivity ways = AppRun.waitFor(PaymentsWaysActivity.class);
		AppRun.settle();
		return ways;
	}

	@Test
	public void rechargeEndsUnpaidThroughEachChannel() {
		user("13800014003", "0");
		WalletTest.openAccount();
		AppRun.click(R.id.tv_account_recharge);
		AppRun.waitFor(PaymentsRechargeActivity.class);
		AppRun.type(R.id.editText_money, "0");
		AppRun.click(R.id.button_next);
		AppRun.waitForToast(AppRun.string(R.string.main_toast_mustLargerZero));
		AppRun.type(R.id.editText_money, "6000");
		AppRun.click(R.id.button_next);
		AppRun.waitForToast(MessageFormat.format(AppRun.string(R.string.payments_toast_inputRechargeTooLarge), 5000));
		AppRun.back();

		recharge("50");
		// WeChat Pay, preselected: WeChat is not installed here
		AppRun.click(R.id.btn_payments_ways_next);
		AppRun.waitUntil("not installed", () -> AppRun.dialog() != null
				&& AppRun.findText(AppRun.dialog().getWindow().getDecorView(), AppRun.string(R.string.wechat_not_installed)) != null);
		AppRun.dialog().dismiss();
		// Alipay: cancelled
		PayoutAccountTest.clickRow(AppRun.string(R.string.pay_way_alipay), R.id.item_payments_add);
		AppRun.click(R.id.btn_payments_ways_next);
		AppRun.waitForToast(AppRun.string(R.string.pay_failed_prefix) + "用户取消");
		assertTrue(AppRun.top() instanceof PaymentsWaysActivity);

		List<JsonObject> orders = Store.where("recharges", "uid", uid);
		assertEquals(2, orders.size());
		for (JsonObject o : orders) {
			assertEquals("50.00", o.get("money").getAsString());
			assertEquals("0", o.get("status").getAsString());
		}
		assertEquals(new BigDecimal("0.00"), Store.balance(uid));
	}

	@Test
	public void rechargeReportedPaidIsCredited() {
		user("13800014004", "0");
		// the test answers as the payment channel: it reports the order paid and the SDK answers 9000
		PayTask.testAnswer = orderInfo -> {
			WalletApi.paid(orderInfo.substring("out_trade_no=".length(), orderInfo.indexOf('&')));
			return "resultStatus={9000};result={};memo={}";
		};
		WalletTest.openAccount();
		recharge("50");
		PayoutAccountTest.clickRow(AppRun.string(R.string.pay_way_alipay), R.id.item_payments_add);
		AppRun.click(R.id.btn_payments_ways_next);
		AppRun.waitForToast(AppRun.string(R.string.pay_success));
		AppRun.waitFor(CustomerAccountActivity.class);
		AppRun.waitUntil("credited", () -> WalletTest.text(R.id.tv_account_balance).equals("￥50.00"));

		WXAPIFactory.testInstalled = true;
		recharge("20");
		PayoutAccountTest.clickRow(AppRun.string(R.string.pay_way_wechat), R.id.item_payments_add);
		AppRun.click(R.id.btn_payments_ways_next);
		AppRun.waitFor(WXPayEntryActivity.class);
		List<JsonObject> orders = Store.where("recharges", "uid", uid);
		JsonObject order = orders.get(orders.size() - 1);
		assertEquals("20.00", order.get("money").getAsString());
		WalletApi.paid(order.get("id").getAsString());
		AppRun.newIntent(new Intent().putExtra("_wxapi_baseresp_errcode", 0));
		AppRun.waitForToast(AppRun.string(R.string.pay_success));
		AppRun.waitFor(CustomerAccountActivity.class);
		AppRun.waitUntil("credited", () -> WalletTest.text(R.id.tv_account_balance).equals("￥70.00"));
		assertNotNull(Store.find("ledger", "busId", order.get("id").getAsString()));
	}
}
