package com.torvonor.yunju;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.torvonor.yunju.controller.activity.customer.payments.CustomerAccountActivity;
import com.torvonor.yunju.controller.activity.customer.payments.PaymentsDetailsActivity;
import com.torvonor.yunju.controller.activity.customer.payments.PaymentsListActivity;
import com.torvonor.yunju.controller.activity.customer.payments.PaymentsProfitActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.List;

import unnamed.RootFilterConfig;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My account (balance, shares), the income lists and the statement with its details. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

	private JsonObject user;

	@Before
	public void setUp() {
		AppRun.begin();
		user = AppRun.signIn("13800013001", "secret13");
		String uid = user.get("uid").getAsString();
		Store.table("ledger").removeIf(e -> e.get("uid").getAsString().equals(uid));
		Store.table("expected").removeIf(e -> e.get("uid").getAsString().equals(uid));
		// entries as the red-packet, task and withdrawal routes write them; a reward awaiting review
		Store.ledger(uid, "3", "rp1", "1", new BigDecimal("12.50"), "抢到红包");
		Store.ledger(uid, "2", "task1", "1", new BigDecimal("7.50"), "完成任务");
		Store.ledger(uid, "5", "w1", "2", new BigDecimal("5.00"), "提现到支付宝");
		JsonObject pending = new JsonObject();
		pending.addProperty("uid", uid);
		pending.addProperty("type", "1");
		pending.addProperty("title", "广告分享审核中");
		pending.addProperty("money", "3.00");
		pending.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
		Store.table("expected").add(pending);
	}

	static CustomerAccountActivity openAccount() {
		AppRun.launch();
		AppRun.click(R.id.rb_main_personal);
		AppRun.click(R.id.textView_customer);
		CustomerAccountActivity a = AppRun.waitFor(CustomerAccountActivity.class);
		AppRun.waitUntil("account loaded", () -> AppRun.view(R.id.tv_account_balance).isShown());
		return a;
	}

	static String text(int id) {
		return String.valueOf(((android.widget.TextView) AppRun.view(id)).getText());
	}

	@Test
	public void myAccountShowsBalanceAndShares() {
		openAccount();
		AppRun.waitUntil("card count", () -> text(R.id.tv_account_bank_card_count).equals("已绑定0张"));
		assertEquals("￥15.00", text(R.id.tv_account_balance));
		assertEquals("￥20.00", text(R.id.tv_account_income_total));
		assertEquals("￥3.00", text(R.id.tv_account_income_expected));
		assertEquals("红包 62.50%", text(R.id.tv_account_ratio_red_packet));
		assertEquals("任务 37.50%", text(R.id.tv_account_ratio_task));
		assertEquals("广告 0.00%", text(R.id.tv_account_ratio_ad));

		AppRun.click(R.id.iv_account_income_tips);
		assertNotNull(AppRun.findText(AppRun.dialog().getWindow().getDecorView(), AppRun.string(R.string.account_income_rule_message)));
		AppRun.dialog().dismiss();

		// broadcast 9 reloads the page
		Store.ledger(user.get("uid").getAsString(), "1", "ad1", "1", new BigDecimal("5.00"), "广告赏金");
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(RootFilterConfig.ROOT_FILTER).putExtra("root_update", 9));
		AppRun.waitUntil("reloaded balance", () -> text(R.id.tv_account_balance).equals("￥20.00"));
		assertEquals("广告 20.00%", text(R.id.tv_account_ratio_ad));
	}

	@Test
	public void incomeListsShowCreditedAndExpectedIncome() {
		openAccount();
		AppRun.click(R.id.lly_account_income_total);
		Activity total = AppRun.waitFor(PaymentsProfitActivity.class);
		AppRun.waitUntil("total income rows", () -> AppRun.findText(total.getWindow().getDecorView(), "+12.50元") != null);
		List<String> texts = AppRun.texts(total.getWindow().getDecorView());
		assertTrue(texts.toString(), texts.contains("红包收入") && texts.contains("任务收入") && texts.contains("+7.50元"));
		assertTrue(texts.toString(), !texts.contains("+5.00元"));
		AppRun.back();

		AppRun.click(R.id.lly_account_income_expected);
		Activity expected = AppRun.waitFor(PaymentsProfitActivity.class);
		AppRun.waitUntil("expected rows", () -> AppRun.findText(expected.getWindow().getDecorView(), "广告分享审核中") != null);
		assertTrue(AppRun.texts(expected.getWindow().getDecorView()).contains("+3.00元"));
	}

	@Test
	public void statementFiltersByTypeAndOpensDetails() {
		openAccount();
		AppRun.click(R.id.hd);
		PaymentsListActivity list = AppRun.waitFor(PaymentsListActivity.class);
		ListView lv = AppRun.view(R.id.listView);
		AppRun.waitUntil("statement rows", () -> list.hashMapData.size() == 3);
		AppRun.clickText("-5.00元");
		PaymentsDetailsActivity withdrawal = AppRun.waitFor(PaymentsDetailsActivity.class);
		AppRun.waitUntil("the withdrawal's type", () -> AppRun.texts(withdrawal.getWindow().getDecorView()).contains("提现"));
		AppRun.back();
		AppRun.waitFor(PaymentsListActivity.class);

		AppRun.click(R.id.tv_content);
		assertTrue(AppRun.view(R.id.radioGroup).isShown());
		((RadioButton) AppRun.view(R.id.rb_payments_income)).setChecked(true);
		AppRun.waitUntil("income rows only", () -> list.hashMapData.size() == 2);
		AppRun.settle();
		assertNull(AppRun.findText(lv, "-5.00元"));
		assertNotNull(AppRun.findText(lv, "+7.50元"));

		View row = AppRun.findText(lv, "+12.50元");
		int position = lv.getPositionForView(row);
		lv.performItemClick(row, position, lv.getItemIdAtPosition(position));
		PaymentsDetailsActivity details = AppRun.waitFor(PaymentsDetailsActivity.class);
		AppRun.waitUntil("details shown", () -> AppRun.findText(details.getWindow().getDecorView(), "抢到红包") != null);
		List<String> texts = AppRun.texts(details.getWindow().getDecorView());
		assertTrue(texts.toString(), texts.contains("红包收入") && texts.contains("rp1"));
	}
}
