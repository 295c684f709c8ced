package com.torvonor.yunju;

import android.app.Activity;
import android.view.View;
import android.view.ViewParent;

import com.google.gson.JsonObject;
import com.torvonor.yunju.controller.activity.customer.payments.AccountBankCardActivity;
import com.torvonor.yunju.controller.activity.customer.payments.CustomerAccountActivity;
import com.torvonor.yunju.controller.activity.customer.payments.PaymentsBankCardActivity;
import com.torvonor.yunju.controller.activity.customer.payments.PaymentsBankCardNumberActivity;
import com.torvonor.yunju.controller.activity.customer.payments.PaymentsBindPaybabyActivity;
import com.torvonor.yunju.controller.activity.customer.payments.SupportBankCardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Payout accounts — add a bank card, bind Alipay, see and delete accounts. */
@RunWith(RobolectricTestRunner.class)
public class PayoutAccountTest {

	@Before
	public void setUp() {
		AppRun.begin();
	}

	/** My account → bank cards, for a fresh user of this phone with no bound account. */
	private static AccountBankCardActivity openBankCards(String phone) {
		JsonObject user = AppRun.signIn(phone, "secret15");
		Store.table("bindings").removeIf(b -> b.get("userId").equals(user.get("uid")));
		WalletTest.openAccount();
		AppRun.click(R.id.lly_account_bank_card);
		AccountBankCardActivity a = AppRun.waitFor(AccountBankCardActivity.class);
		AppRun.waitUntil("account rows", () -> !a.hashMapData.isEmpty());
		AppRun.settle();
		return a;
	}

	/** Clicks the row (or the view of the given id in it) of the list showing this text. */
	static void clickRow(String text, int id) {
		View v = AppRun.findText(AppRun.top().getWindow().getDecorView(), text);
		assertNotNull(text, v);
		ViewParent p = v.getParent();
		while (((View) p).findViewById(id) == null) {
			p = p.getParent();
		}
		((View) p).findViewById(id).performClick();
		AppRun.settle();
	}

	private static List<String> screen() {
		return AppRun.texts(AppRun.top().getWindow().getDecorView());
	}

	@Test
	public void addBankCard() {
		openBankCards("13800015001");
		clickRow(AppRun.string(R.string.payways_add_account), R.id.layout_bank_card_item);
		AppRun.waitFor(PaymentsBankCardNumberActivity.class);

		AppRun.click(R.id.btn_bank_card_next);
		AppRun.waitForToast(AppRun.string(R.string.bank_card_number_empty));

		AppRun.click(R.id.tv_bank_card_support_list);
		Activity banks = AppRun.waitFor(SupportBankCardActivity.class);
		AppRun.waitUntil("supported banks", () -> AppRun.findText(banks.getWindow().getDecorView(), "招商银行") != null);
		assertTrue(screen().contains("中国工商银行"));
		AppRun.back();

		AppRun.type(R.id.et_bank_card_number, "6200001234567890123");
		AppRun.waitUntil("not supported", () -> WalletTest.text(R.id.tv_bank_card_name).equals(AppRun.string(R.string.bank_card_not_supported)));
		AppRun.click(R.id.btn_bank_card_next);
		AppRun.waitForToast(AppRun.string(R.string.bank_card_not_supported));

		AppRun.type(R.id.et_bank_card_number, "");
		AppRun.type(R.id.et_bank_card_number, "6222021234567890123");
		AppRun.waitUntil("bank name", () -> WalletTest.text(R.id.tv_bank_card_name).equals("中国工商银行"));
		AppRun.click(R.id.btn_bank_card_next);
		AppRun.waitFor(PaymentsBankCardActivity.class);
		assertTrue(screen().contains("6222021234567890123"));
		AppRun.type(R.id.et_bank_card_real_name, "张三");
		AppRun.type(R.id.et_bank_card_id_card, "110101199001011234");
		AppRun.click(R.id.btn_bank_card_bind);

		AccountBankCardActivity list = AppRun.waitFor(AccountBankCardActivity.class);
		AppRun.waitUntil("card listed", () -> AppRun.findText(list.getWindow().getDecorView(), "中国工商银行") != null);
		assertTrue(screen().contains("（0123）"));
	}

	@Test
	public void bindAlipay() {
		openBankCards("13800015002");
		clickRow(AppRun.string(R.string.payways_alipay), R.id.layout_bank_card_item);
		AppRun.waitFor(PaymentsBindPaybabyActivity.class);

		AppRun.click(R.id.btn_alipay_bind);
		AppRun.waitForToast(AppRun.string(R.string.bind_alipay_account_empty));
		AppRun.type(R.id.et_alipay_account, "zhangsan@example.com");
		AppRun.click(R.id.btn_alipay_bind);
		AppRun.waitForToast(AppRun.string(R.string.bind_alipay_name_empty));
		AppRun.type(R.id.et_alipay_real_name, "张三");
		AppRun.click(R.id.btn_alipay_bind);
		AppRun.waitForToast(AppRun.string(R.string.bind_alipay_id_empty));
		AppRun.type(R.id.et_alipay_id_card, "110101199001011234");
		AppRun.click(R.id.btn_alipay_bind);
		AppRun.waitForToast(AppRun.string(R.string.bind_alipay_success));

		AccountBankCardActivity list = AppRun.waitFor(AccountBankCardActivity.class);
		AppRun.waitUntil("alipay listed", () -> AppRun.findText(list.getWindow().getDecorView(), "zhangsan@example.com") != null);
	}

	@Test
	public void seeAndDeleteAccounts() {
		JsonObject user = AppRun.signIn("13800015003", "secret15");
		Store.table("bindings").removeIf(b -> b.get("userId").equals(user.get("uid")));
		Store.table("bindings").add(binding(user, 5, "6789", "中国建设银行"));
		Store.table("bindings").add(binding(user, 3, "lisi@example.com", "支付宝"));

		WalletTest.openAccount();
		AppRun.waitUntil("two accounts", () -> WalletTest.text(R.id.tv_account_bank_card_count).equals("已绑定2张"));
		AppRun.click(R.id.lly_account_bank_card);
		AccountBankCardActivity list = AppRun.waitFor(AccountBankCardActivity.class);
		AppRun.waitUntil("accounts listed", () -> AppRun.findText(list.getWindow().getDecorView(), "中国建设银行") != null);
		assertTrue(screen().contains("lisi@example.com"));

		clickRow("中国建设银行", R.id.image_more);
		View delete = AppRun.findText(AppRun.dialog().getWindow().getDecorView(), "解除绑定");
		delete.performClick();
		AppRun.waitUntil("card deleted", () -> AppRun.findText(list.getWindow().getDecorView(), "中国建设银行") == null);
		assertEquals(1, Store.where("bindings", "userId", user.get("uid").getAsString()).size());
		assertNull(AppRun.findText(list.getWindow().getDecorView(), "（6789）"));

		AppRun.back();
		AppRun.waitFor(CustomerAccountActivity.class);
		AppRun.waitUntil("one account", () -> WalletTest.text(R.id.tv_account_bank_card_count).equals("已绑定1张"));
	}

	private static JsonObject binding(JsonObject user, int type, String account, String title) {
		JsonObject b = new JsonObject();
		b.addProperty("id", Store.newId());
		b.addProperty("userId", user.get("uid").getAsString());
		b.addProperty("type", type);
		b.addProperty("account", account);
		b.addProperty("title", title);
		b.addProperty("realName", "李四");
		return b;
	}
}
