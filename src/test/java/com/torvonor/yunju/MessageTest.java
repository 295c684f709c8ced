package com.torvonor.yunju;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torvonor.yunju.controller.activity.TorvonorMainActivity;
import com.torvonor.yunju.controller.activity.TorvonorWebViewActivity;
import com.torvonor.yunju.controller.activity.customer.message.CustomerAppealActivity;
import com.torvonor.yunju.controller.activity.customer.message.CustomerMessageActivity;
import com.torvonor.yunju.controller.activity.customer.message.CustomerMessageDetailsActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseFragment;
import com.torvonor.yunju.push.XiaomiMessageReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import stubserver.Store;
import unnamed.PushMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The message centre. Messages are made the way the other areas make them, through the stand-in's
 * store (an ad order rejected by its audit, a withdrawal with its ledger entry); the promotion is
 * the seeded one every user gets.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

	@Before
	public void setUp() {
		AppRun.begin();
	}

	/** As the ad area notifies a rejected order: type 1, auditType 9, the order and the ad. */
	private static void rejectedOrder(String uid) {
		JsonObject m = Store.message(uid, 1, "广告审核未通过", "分享截图与广告不符");
		m.addProperty("auditType", "9");
		m.addProperty("auditId", "order-" + uid);
		m.addProperty("adId", "ad-" + uid);
	}

	/** The message badge of the ad hall (the main screen's first tab). */
	private static TextView badge(Activity main) {
		return ((TorvonorBaseFragment) ((TorvonorMainActivity) main).fragments.get(0)).textViewNew;
	}

	private static ListView list(int id) {
		ListView list = AppRun.view(id);
		AppRun.waitUntil("rows in the list", () -> list.getAdapter() != null && list.getAdapter().getCount() > list.getFooterViewsCount());
		return list;
	}

	/** The row of the list showing the text. */
	private static View row(ListView list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (AppRun.findText(list.getChildAt(i), text) != null) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row " + text + " in " + AppRun.texts(list));
	}

	private static Activity openCategory(String name) {
		list(R.id.listViewMessage);
		AppRun.clickText(name);
		return AppRun.waitFor(CustomerMessageDetailsActivity.class);
	}

	@Test
	public void messageHomeShowsCategoriesWithUnreadDotAndTheBadgeFallsAfterReading() {
		String uid = AppRun.signIn("13800001701", "secret17").get("uid").getAsString();
		rejectedOrder(uid);
		Activity main = AppRun.launch();
		AppRun.waitUntil("badge 2", () -> "2".equals(badge(main).getText().toString()) && badge(main).getVisibility() == View.VISIBLE);

		((TorvonorMainActivity) main).fragments.get(0).getView().findViewById(R.id.hd).performClick();
		AppRun.waitFor(CustomerMessageActivity.class);
		ListView list = list(R.id.listViewMessage);
		assertEquals(4, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, row(list, "审核通知").findViewById(R.id.view_message_new).getVisibility());
		assertTrue(AppRun.texts(row(list, "审核通知")).contains("广告审核未通过"));
		assertEquals(View.GONE, row(list, "系统通知").findViewById(R.id.view_message_new).getVisibility());

		openCategory("审核通知");
		AppRun.back();
		AppRun.waitUntil("dot gone", () -> row(list(R.id.listViewMessage), "审核通知").findViewById(R.id.view_message_new).getVisibility() == View.GONE);
		AppRun.back();
		AppRun.waitUntil("badge 1", () -> "1".equals(badge(main).getText().toString()));
	}

	@Test
	public void eachCategoryShowsItsMessagesAndFollowsTheirLinks() {
		String uid = AppRun.signIn("13800001702", "secret17").get("uid").getAsString();
		rejectedOrder(uid);
		Store.message(uid, 2, "系统维护通知", "今晚 23:00 至 24:00 系统维护。");
		// as the wallet notifies a withdrawal: its ledger entry goes along as "extend"
		JsonObject entry = Store.ledger(uid, "5", "w-" + uid, "2", new BigDecimal("20"), "提现到支付宝");
		Store.message(uid, 3, "提现申请已提交", "提现 20.00 元").add("extend", entry);
		AppRun.launch();
		AppRun.click(R.id.rb_main_personal);
		AppRun.click(R.id.textView_message);
		AppRun.waitFor(CustomerMessageActivity.class);

		Activity details = openCategory("审核通知");
		View audit = row(list(R.id.listView), "广告审核未通过");
		assertTrue(AppRun.texts(audit).contains("分享截图与广告不符"));
		assertEquals(AppRun.string(R.string.msg_link_appeal), ((TextView) audit.findViewById(R.id.tv_message_action_title)).getText().toString());
		audit.findViewById(R.id.rly_message_action).performClick();
		AppRun.waitFor(CustomerAppealActivity.class);
		AppRun.back();
		AppRun.back();

		openCategory("系统通知");
		assertTrue(AppRun.texts(row(list(R.id.listView), "系统维护通知")).contains("今晚 23:00 至 24:00 系统维护。"));
		assertEquals(View.GONE, row(list(R.id.listView), "系统维护通知").findViewById(R.id.rly_message_action).getVisibility());
		AppRun.back();

		openCategory("资金通知");
		View money = row(list(R.id.listView), "提现申请已提交");
		assertEquals(View.VISIBLE, money.findViewById(R.id.lly_message_payments_details).getVisibility());
		List<String> shown = AppRun.texts(money);
		assertTrue(shown.toString(), shown.contains(entry.get("id").getAsString()) && shown.contains("￥20.00"));
		AppRun.back();

		openCategory("活动推广");
		View promo = row(list(R.id.listView), "新年红包季");
		assertEquals(View.VISIBLE, promo.findViewById(R.id.fly_message_image).getVisibility());
		promo.findViewById(R.id.rly_message_action).performClick();
		Activity web = AppRun.waitFor(TorvonorWebViewActivity.class);
		assertTrue(AppRun.texts(web.getWindow().getDecorView()).contains("新年红包季"));
	}

	@Test
	public void aCategoryPagesTenAtATime() {
		String uid = AppRun.signIn("13800001703", "secret17").get("uid").getAsString();
		for (int i = 1; i <= 12; i++) {
			Store.message(uid, 2, "系统通知" + i, "第" + i + "条");
		}
		AppRun.launch();
		AppRun.click(R.id.rb_main_personal);
		AppRun.click(R.id.textView_message);
		AppRun.waitFor(CustomerMessageActivity.class);
		CustomerMessageDetailsActivity details = (CustomerMessageDetailsActivity) openCategory("系统通知");
		ListView list = list(R.id.listView);
		// ten rows a page: the first page fills the screen's list, scrolling to its end asks for the second
		list.setSelection(list.getAdapter().getCount() - 1);
		AppRun.waitUntil("both pages", () -> details.hashMapData.size() == 12 && !details.addPageUtils.isLoading());
		assertEquals("系统通知12", details.hashMapData.get(0).get("title"));
		assertEquals("系统通知1", details.hashMapData.get(11).get("title"));
		assertTrue(details.addPageUtils.isEnded());
	}

	@Test
	public void aClickedPushNotificationOpensTheMessageCentre() {
		AppRun.signIn("13800001704", "secret17");
		AppRun.launch();
		HashMap<String, String> extra = new HashMap<>();
		extra.put("type", "4");
		new XiaomiMessageReceiver().onNotificationMessageClicked(RuntimeEnvironment.getApplication(), new PushMessage("新年红包季", extra));
		AppRun.waitFor(CustomerMessageActivity.class);
		ListView list = list(R.id.listViewMessage);
		assertEquals(View.VISIBLE, row(list, "活动推广").findViewById(R.id.view_message_new).getVisibility());
		assertTrue(AppRun.texts(row(list, "活动推广")).contains("新年红包季"));
	}
}
