package com.torvonor.yunju;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torvonor.yunju.controller.activity.TorvonorMainActivity;
import com.torvonor.yunju.controller.activity.customer.join.CustomerRegisterActivity;
import com.torvonor.yunju.controller.activity.customer.join.CustomerRegisterDownActivity;
import com.torvonor.yunju.controller.activity.customer.recommend.RecommendCustomerActivity;
import com.torvonor.yunju.controller.activity.customer.recommend.RecommendPrizeActivity;
import com.torvonor.yunju.controller.activity.customer.recommend.RecommendRuleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Invitations. One test registers invitees through the app with invite codes and lets them earn;
 * the others make invitees as registration stores them (a user whose "_referrerUid" is the
 * inviter), and the reward as a ledger entry of busType "6" from that invitee.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

	private JsonObject inviter;
	private JsonObject invitee;

	@Before
	public void setUp() {
		AppRun.begin();
	}

	/** The inviter, one invitee registered with the inviter's code, and one the invitee invited. */
	private void invitations(String phone) {
		inviter = AppRun.signIn(phone + "1", "secret12");
		invitee = Store.addUser(phone + "2", "secret12");
		invitee.addProperty("_referrerUid", inviter.get("uid").getAsString());
		Store.addUser(phone + "3", "secret12").addProperty("_referrerUid", invitee.get("uid").getAsString());
		Store.ledger(inviter.get("uid").getAsString(), "6", invitee.get("uid").getAsString(), "1", new BigDecimal("1.5"), "邀请奖励");
	}

	@Test
	public void usersRegisteredWithInviteCodesRewardTheInviterWhenTheyEarn() {
		JsonObject first = Store.addUser("13800001301", "secret13");
		AppRun.launch();
		AccountTest.playGuide();
		registerAndEarn("13800001302", first.get("inviteCode").getAsString());
		AccountTest.logOut();
		AppRun.click(R.id.textview_activity_customer_login_register);
		registerAndEarn("13800001303", Store.find("users", "phoneNumber", "13800001302").get("inviteCode").getAsString());

		AppRun.begin();
		AppRun.signIn("13800001301", "secret13");
		openRecommendPage();
		assertEquals("2人", text(R.id.textViewNumber));
		assertEquals("1人", text(R.id.textViewFirstNumber));
		assertEquals("1人", text(R.id.textViewTwiceNumber));
		// each friend answered the quiz (￥2.00): 10% from the first level, 5% from the second
		assertEquals("0.30元", text(R.id.textViewTotalMoney));
		assertEquals("￥0.20", text(R.id.textViewFirstPrize));
		assertEquals("￥0.10", text(R.id.textViewTwicePrize));
		WalletTest.openAccount();
		assertEquals("￥0.30", WalletTest.text(R.id.tv_account_balance));
	}

	/** The register screens with the invite code, then the new user earns by answering the quiz. */
	private static void registerAndEarn(String phone, String inviteCode) {
		AppRun.waitFor(CustomerRegisterActivity.class);
		AppRun.type(R.id.cet_phone_number, phone);
		AppRun.click(R.id.btn_next);
		AppRun.waitFor(CustomerRegisterDownActivity.class);
		AppRun.type(R.id.edit_register_down_code, Store.lastSmsCode(phone));
		AppRun.type(R.id.edit_register_down_pwd, "secret13");
		AppRun.type(R.id.edit_register_down_fri, inviteCode);
		AppRun.click(R.id.btn_register_down_next);
		AppRun.waitFor(TorvonorMainActivity.class);
		TaskTest.openFromTheTaskTab(TaskTest.QUIZ);
		TaskTest.openTheQuestions();
		TaskTest.answer("这个品牌主打哪类饮品？（单选）", "奶茶");
		TaskTest.answer("门店提供哪些服务？（多选）", "外卖", "堂食");
		AppRun.waitForToast("答题成功");
	}

	private static Activity openRecommendPage() {
		AppRun.launch();
		AppRun.click(R.id.rb_main_personal);
		AppRun.waitUntil("the invite entry", () -> AppRun.view(R.id.textView_praise).isShown());
		AppRun.click(R.id.textView_praise);
		Activity page = AppRun.waitFor(RecommendPrizeActivity.class);
		AppRun.waitUntil("the figures", () -> ((TextView) AppRun.view(R.id.textViewNumber)).getText().length() > 0);
		return page;
	}

	private static String text(int id) {
		return ((TextView) AppRun.view(id)).getText().toString();
	}

	@Test
	public void recommendPageListsInviteesShowsTheRulesAndOpensShareAndQr() {
		invitations("1380000121");
		openRecommendPage();
		assertEquals(View.VISIBLE, AppRun.view(R.id.listView).getVisibility());
		assertEquals(View.INVISIBLE, AppRun.view(R.id.textViewTips).getVisibility());
		assertEquals(Store.setting("reward").get("introduce").getAsString(), text(R.id.textViewRuleInfos));

		AppRun.click(R.id.textViewShare);
		Dialog share = AppRun.dialog();
		assertNotNull(share);
		assertTrue(AppRun.texts(share.getWindow().getDecorView()).toString(), share.getWindow().getDecorView().findViewById(R.id.btn_share_wechat).isShown());
		share.dismiss();

		AppRun.click(R.id.textViewCode);
		AppRun.waitUntil("the QR dialog", () -> AppRun.dialog() != null && AppRun.dialog().findViewById(R.id.imageview_code) != null);
		TextView code = AppRun.dialog().findViewById(R.id.tv_id);
		assertEquals("邀请码：" + inviter.get("inviteCode").getAsString(), code.getText().toString());
	}

	@Test
	public void aNewUserWithoutInviteesSeesTheTip() {
		AppRun.signIn("13800001241", "secret12");
		openRecommendPage();
		assertEquals("0人", text(R.id.textViewNumber));
		assertEquals("0.00元", text(R.id.textViewTotalMoney));
		assertEquals(View.VISIBLE, AppRun.view(R.id.textViewTips).getVisibility());
	}

	/** The rows of the tab's list now shown. */
	private static List<String> currentTab(RecommendCustomerActivity a, int tab) {
		a.radioGroupStatus.getChildAt(tab).performClick();
		AppRun.settle();
		ViewPager pager = a.viewPager;
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (page.getLeft() == pager.getScrollX()) {
				return AppRun.texts(page.findViewById(R.id.list_linear_swipe));
			}
		}
		throw new AssertionError("no page shown");
	}

	@Test
	public void inviteesAreListedUnderTheirTabs() {
		invitations("1380000122");
		openRecommendPage();
		AppRun.click(R.id.rlyFirst);
		RecommendCustomerActivity a = AppRun.waitFor(RecommendCustomerActivity.class);
		AppRun.waitUntil("all four tabs loaded", () -> a.addPageUtilsArray.stream().allMatch(p -> !p.isLoading()));
		assertEquals(1, a.viewPager.getCurrentItem());

		List<String> first = currentTab(a, 1);
		assertTrue(first.toString(), first.contains("用户1222") && !first.contains("用户1223"));
		List<String> second = currentTab(a, 2);
		assertTrue(second.toString(), second.contains("用户1223") && !second.contains("用户1222"));
		List<String> newest = currentTab(a, 0);
		assertTrue(newest.toString(), newest.contains("用户1222") && newest.contains("用户1223"));
		List<String> ranking = currentTab(a, 3);
		assertTrue(ranking.toString(), ranking.indexOf("用户1222") < ranking.indexOf("用户1223"));
		assertTrue(ranking.toString(), ranking.contains(AppRun.string(R.string.recommend_customer_money) + "1.50"));
	}

	@Test
	public void rulesScreenOpensFromTheTopRightAndBackReturns() {
		AppRun.signIn("13800001251", "secret12");
		openRecommendPage();
		AppRun.click(R.id.hd);
		Activity rules = AppRun.waitFor(RecommendRuleActivity.class);
		assertTrue(AppRun.texts(rules.getWindow().getDecorView()).contains(AppRun.string(R.string.string_rule)));
		AppRun.back();
		AppRun.waitFor(RecommendPrizeActivity.class);
	}
}
