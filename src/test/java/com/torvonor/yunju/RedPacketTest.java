package com.torvonor.yunju;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torvonor.yunju.controller.activity.TorvonorMainActivity;
import com.torvonor.yunju.controller.activity.customer.BecomePartnerActivity;
import com.torvonor.yunju.controller.activity.customer.CustomerRedPackageActivity;
import com.torvonor.yunju.controller.activity.project.WriteCommentActivity;
import com.torvonor.yunju.controller.activity.redpackage.EnterpriseIntroduceActivity;
import com.torvonor.yunju.controller.activity.redpackage.EnterpriseRedPackageActivity;
import com.torvonor.yunju.controller.activity.redpackage.ProjectRedPackageActivity;
import com.torvonor.yunju.controller.activity.redpackage.RedPackageRankActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import stubserver.SocialApi;
import stubserver.Store;
import unnamed.ApiRequests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

	@Before
	public void setUp() {
		AppRun.begin();
	}

	// ---- the jobs ----

	@Test
	public void browseRedPackets() {
		AppRun.signIn("13900800001", "pw0001");
		View tab = openRedPacketTab();
		for (String slogan : new String[] { "新品上市，红包抢不停", "书屋开业，提前订阅不错过", "周年庆，一个大红包等你来抢", "读书月活动已圆满结束" }) {
			assertNotNull(row(tab, slogan).findViewById(R.id.imageView_choice));
		}
		assertNotNull(AppRun.findText(row(tab, "新品上市，红包抢不停"), "云味食品的红包"));
		tab.findViewById(R.id.hd).performClick();
		AppRun.waitFor(BecomePartnerActivity.class);
	}

	@Test
	public void readTheSponsor() {
		AppRun.signIn("13900800002", "pw0002");
		View tab = openRedPacketTab();
		tap(row(tab, "新品上市，红包抢不停").findViewById(R.id.imageView_logo));
		AppRun.waitUntil("company", () -> AppRun.top() instanceof EnterpriseIntroduceActivity
				&& AppRun.findText(AppRun.top().getWindow().getDecorView(), "杭州云味食品有限公司") != null);
		TextView intro = AppRun.view(R.id.text_view_infos_content);
		assertEquals(View.GONE, intro.getVisibility());
		AppRun.click(R.id.text_view_infos);
		assertEquals(View.VISIBLE, intro.getVisibility());
		assertEquals("云味食品专注健康零食十年，产品销往全国。", intro.getText().toString());
		assertEquals("0571-88000001", ((TextView) AppRun.view(R.id.text_view_service)).getText().toString());
		AppRun.click(R.id.text_view_infos);
		assertEquals(View.GONE, intro.getVisibility());
		AppRun.back();

		// a person's red packet: the person's block, gender and address each in their own field
		tap(row(AppRun.waitFor(TorvonorMainActivity.class).fragments.get(1).getView(), "书屋开业，提前订阅不错过").findViewById(R.id.imageView_logo));
		AppRun.waitUntil("person", () -> AppRun.top() instanceof EnterpriseIntroduceActivity
				&& "李明".equals(((TextView) AppRun.view(R.id.text_view_p_name)).getText().toString()));
		assertEquals("男", ((TextView) AppRun.view(R.id.text_view_p_gender)).getText().toString());
		assertEquals("杭州市滨江区", ((TextView) AppRun.view(R.id.text_view_p_address)).getText().toString());
	}

	@Test
	public void readAndGrabARedPacket() {
		JsonObject user = AppRun.signIn("13900800003", "pw0003");
		JsonObject rp = Store.find("redpackets", "id", "901");
		BigDecimal before = new BigDecimal(rp.get("remainMoney").getAsString());
		View tab = openRedPacketTab();
		tap(row(tab, "新品上市，红包抢不停").findViewById(R.id.imageView_choice));
		AppRun.waitUntil("content and grab dialog", () -> AppRun.top() instanceof EnterpriseRedPackageActivity
				&& AppRun.findText(AppRun.top().getWindow().getDecorView(), "云味坚果礼盒今日上市，抢红包还能赢试吃装。") != null
				&& AppRun.dialog() != null);
		tap(AppRun.dialog().findViewById(R.id.btn_grap_red_package));
		ProjectRedPackageActivity result = AppRun.waitFor(ProjectRedPackageActivity.class);
		AppRun.waitUntil("amount", () -> ((TextView) AppRun.view(R.id.textViewMoney)).length() > 0);

		JsonObject entry = Store.where("ledger", "uid", user.get("uid").getAsString()).get(0);
		assertEquals("3", entry.get("busType").getAsString());
		assertEquals("901", entry.get("busId").getAsString());
		BigDecimal money = new BigDecimal(entry.get("money").getAsString());
		assertEquals("￥" + money.toPlainString(), ((TextView) AppRun.view(R.id.textViewMoney)).getText().toString());
		assertEquals(before.subtract(money), new BigDecimal(rp.get("remainMoney").getAsString()));
		assertEquals(AppRun.string(R.string.red_package_title1), result.topTitle.getText().toString());
	}

	@Test
	public void seeTheResultAndLeaveAMessage() throws IOException {
		JsonObject user = AppRun.signIn("13900800004", "pw0004");
		post("aut/redpackage/901/open", user);
		View tab = openRedPacketTab();
		tap(row(tab, "新品上市，红包抢不停").findViewById(R.id.imageView_choice));
		AppRun.waitFor(ProjectRedPackageActivity.class);
		AppRun.waitUntil("grabbers", () -> AppRun.findText(AppRun.top().getWindow().getDecorView(), "用户0004") != null);
		JsonObject grab = Store.where("grabs", "userBaseId", user.get("uid").getAsString()).get(0);
		assertEquals("￥" + grab.get("money").getAsString(), ((TextView) AppRun.view(R.id.textViewMoney)).getText().toString());
		dismissDialogs();
		AppRun.click(R.id.btnMessage);
		AppRun.waitFor(WriteCommentActivity.class);
		AppRun.type(R.id.edit_text, "谢谢云味，坚果很好吃");
		AppRun.click(R.id.hd);
		AppRun.waitFor(ProjectRedPackageActivity.class);
		AppRun.waitUntil("message in the list", () -> AppRun.findText(AppRun.top().getWindow().getDecorView(), "谢谢云味，坚果很好吃") != null);
		TextView button = AppRun.view(R.id.btnMessage);
		assertEquals(AppRun.string(R.string.red_package_message_text1), button.getText().toString());
		assertFalse(button.isEnabled());
		assertEquals("谢谢云味，坚果很好吃", grab.get("leaveMessage").getAsString());
	}

	@Test
	public void subscribeToOneThatHasNotStarted() {
		JsonObject user = AppRun.signIn("13900800005", "pw0005");
		View tab = openRedPacketTab();
		tap(row(tab, "书屋开业，提前订阅不错过").findViewById(R.id.imageView_choice));
		AppRun.waitFor(ProjectRedPackageActivity.class);
		AppRun.waitUntil("countdown", () -> ((TextView) AppRun.view(R.id.textViewInfos)).getText().toString().startsWith("1天23时"));
		assertEquals(AppRun.string(R.string.red_package_btn_text1), ((TextView) AppRun.view(R.id.btnMessage)).getText().toString());
		AppRun.click(R.id.btnMessage);
		AppRun.waitForToast(AppRun.string(R.string.red_package_focus_flag0));
		AppRun.waitUntil("subscribed", () -> !AppRun.view(R.id.btnMessage).isEnabled());
		assertEquals(AppRun.string(R.string.red_package_btn_text2), ((TextView) AppRun.view(R.id.btnMessage)).getText().toString());
		int subscribers = SocialApi.count("3", "902", "1");
		assertEquals("已有" + subscribers + "人设置提醒", ((TextView) AppRun.view(R.id.textViewFocusNum)).getText().toString());
		assertTrue(SocialApi.followed(user.get("uid").getAsString(), "3", "902", "1"));
	}

	@Test
	public void myRedPackets() throws IOException {
		AppRun.signIn("13900800006", "pw0006");
		openMyRedPackets();
		AppRun.waitUntil("empty text", () -> AppRun.findText(AppRun.top().getWindow().getDecorView(), AppRun.string(R.string.no_redpacket_txt)) != null);

		AppRun.begin();
		JsonObject user = AppRun.signIn("13900800007", "pw0007");
		post("aut/redpackage/901/open", user);
		String money = Store.where("grabs", "userBaseId", user.get("uid").getAsString()).get(0).get("money").getAsString();
		openMyRedPackets();
		AppRun.waitUntil("my grab", () -> AppRun.findText(AppRun.top().getWindow().getDecorView(), "￥" + money) != null);
		List<String> texts = AppRun.texts(AppRun.top().getWindow().getDecorView());
		assertTrue(texts.toString(), texts.contains("云味食品"));
		assertTrue(texts.contains("本次总奖金：￥" + money));
		assertTrue(texts.contains("已抢到红包：1个"));

		// the red packet rules from the header, the year from the top right
		AppRun.click(R.id.imageView1);
		AppRun.settle();
		assertNotNull(AppRun.findText(AppRun.dialog().getWindow().getDecorView(), "红包说明"));
		WebView rules = AppRun.dialog().findViewById(R.id.dialog_tips_text_web_view);
		assertTrue(shadowOf(rules).getLastLoadDataWithBaseURL().data.contains("每人每个红包限抢一次"));
		AppRun.dialog().dismiss();
		AppRun.click(R.id.hd);
		tap(AppRun.dialog().findViewById(R.id.picker_btn_sure));
		assertEquals("2016年", ((TextView) AppRun.view(R.id.hd)).getText().toString());
	}

	@Test
	public void theRank() throws IOException {
		JsonObject user = AppRun.signIn("13900800008", "pw0008");
		post("aut/redpackage/901/open", user);
		AppRun.open(RedPackageRankActivity.class, new Intent());
		AppRun.waitUntil("rank row", () -> AppRun.findText(AppRun.top().getWindow().getDecorView(), "用户0008") != null);
		String money = Store.where("grabs", "userBaseId", user.get("uid").getAsString()).get(0).get("money").getAsString();
		assertNotNull(AppRun.findText(AppRun.top().getWindow().getDecorView(), AppRun.string(R.string.recommend_customer_money) + money));
	}

	// ---- the rules ----

	@Test
	public void aSecondGrabIsRefused() throws IOException {
		JsonObject user = AppRun.signIn("13900800009", "pw0009");
		View tab = openRedPacketTab();
		// the same user grabs it on another device while this list still offers it
		post("aut/redpackage/901/open", user);
		tap(row(tab, "新品上市，红包抢不停").findViewById(R.id.imageView_choice));
		AppRun.waitUntil("grab dialog", () -> AppRun.top() instanceof EnterpriseRedPackageActivity && AppRun.dialog() != null);
		tap(AppRun.dialog().findViewById(R.id.btn_grap_red_package));
		AppRun.waitForToast("您已经抢过这个红包了");
		assertNull(AppRun.dialog());
		assertEquals(1, Store.where("ledger", "uid", user.get("uid").getAsString()).size());
	}

	@Test
	public void theLastShareEmptiesThePool() {
		// one share of 5.00: the grabber gets all of it, and is asked to bind WeChat for amounts over 1
		JsonObject first = AppRun.signIn("13900800010", "pw0010");
		View tab = openRedPacketTab();
		tap(row(tab, "周年庆，一个大红包等你来抢").findViewById(R.id.imageView_choice));
		AppRun.waitUntil("grab dialog", () -> AppRun.top() instanceof EnterpriseRedPackageActivity && AppRun.dialog() != null);
		tap(AppRun.dialog().findViewById(R.id.btn_grap_red_package));
		AppRun.waitFor(ProjectRedPackageActivity.class);
		AppRun.waitUntil("bind tips", () -> AppRun.dialog() != null && AppRun.findText(AppRun.dialog().getWindow().getDecorView(), "去绑定") != null);
		assertEquals("￥5.00", ((TextView) AppRun.view(R.id.textViewMoney)).getText().toString());
		assertEquals("0.00", Store.find("redpackets", "id", "903").get("remainMoney").getAsString());
		assertEquals(new BigDecimal("5.00"), Store.balance(first.get("uid").getAsString()));

		// the next user finds it all taken and checks who got it
		AppRun.begin();
		AppRun.signIn("13900800011", "pw0011");
		tab = openRedPacketTab();
		tap(row(tab, "周年庆，一个大红包等你来抢").findViewById(R.id.imageView_choice));
		AppRun.waitUntil("all taken", () -> AppRun.dialog() != null && AppRun.findText(AppRun.dialog().getWindow().getDecorView(), AppRun.string(R.string.red_package_over)) != null);
		assertFalse(AppRun.dialog().findViewById(R.id.btn_grap_red_package).isEnabled());
		tap(AppRun.dialog().findViewById(R.id.tv_check));
		AppRun.waitFor(ProjectRedPackageActivity.class);
		AppRun.waitUntil("grabbers", () -> AppRun.findText(AppRun.top().getWindow().getDecorView(), "用户0010") != null);
		assertNotNull(AppRun.findText(AppRun.top().getWindow().getDecorView(), "已抢1/1个"));

		// the rank's luck tab puts the one with the best luck of it first (only this test empties a pool)
		AppRun.open(RedPackageRankActivity.class, new Intent());
		AppRun.clickText("手气排行");
		AppRun.waitUntil("luck rank", () -> AppRun.findText(AppRun.top().getWindow().getDecorView(), "手气最佳：1次") != null);
		View best = (View) AppRun.findText(AppRun.top().getWindow().getDecorView(), "手气最佳：1次").getParent().getParent();
		assertEquals("1", ((TextView) best.findViewById(R.id.item_recommend_prizes_image)).getText().toString());
		assertEquals("用户0010", ((TextView) best.findViewById(R.id.item_recommend_prizes_name)).getText().toString());
	}

	@Test
	public void anEndedRedPacketIsReadAndLikedButNotGrabbed() {
		JsonObject user = AppRun.signIn("13900800012", "pw0012");
		View tab = openRedPacketTab();
		tap(row(tab, "读书月活动已圆满结束").findViewById(R.id.imageView_choice));
		AppRun.waitUntil("ended", () -> AppRun.dialog() != null
				&& AppRun.findText(AppRun.dialog().getWindow().getDecorView(), AppRun.string(R.string.red_package_end_content)) != null);
		assertEquals(View.GONE, AppRun.dialog().findViewById(R.id.rly_grap_red_package).getVisibility());
		tap(AppRun.dialog().findViewById(R.id.iv_close_end));
		AppRun.waitUntil("content", () -> AppRun.findText(AppRun.top().getWindow().getDecorView(), "读书月活动已经结束，感谢大家参与。") != null);
		assertEquals("阅读 " + Store.find("redpackets", "id", "904").get("_readNumber").getAsString(), ((TextView) AppRun.view(R.id.rp_text_read)).getText().toString());
		AppRun.click(R.id.rp_rly_praise);
		AppRun.waitUntil("one like", () -> "1".equals(((TextView) AppRun.view(R.id.rp_text_praise)).getText().toString()));
		assertTrue(SocialApi.followed(user.get("uid").getAsString(), "3", "904", "0"));
		assertTrue(Store.where("ledger", "uid", user.get("uid").getAsString()).isEmpty());
	}

	// ---- helpers ----

	/** Launches the app and opens the second tab; returns the red packet list's page once loaded. */
	private static View openRedPacketTab() {
		TorvonorMainActivity main = (TorvonorMainActivity) AppRun.launch();
		AppRun.click(R.id.rb_main_red_package);
		View page = main.fragments.get(1).getView();
		AppRun.waitUntil("red packet list", () -> ((ListView) page.findViewById(R.id.listView)).getCount() > 4);
		return page;
	}

	private static void openMyRedPackets() {
		AppRun.launch();
		AppRun.click(R.id.rb_main_personal);
		AppRun.click(R.id.textView_red_packet);
		AppRun.waitFor(CustomerRedPackageActivity.class);
	}

	/** The list row showing this slogan, scrolling the list to it. */
	private static View row(View page, String slogan) {
		ListView list = page.findViewById(R.id.listView);
		View text = null;
		for (int p = 0; text == null && p < list.getCount(); p++) {
			list.setSelection(p);
			AppRun.settle();
			text = AppRun.findText(page, slogan);
		}
		assertNotNull(slogan, text);
		return (View) text.getParent().getParent();
	}

	private static void tap(View v) {
		assertTrue(v.isShown() && v.isEnabled());
		v.performClick();
		AppRun.settle();
	}

	private static void dismissDialogs() {
		for (Dialog d; (d = AppRun.dialog()) != null; AppRun.settle()) {
			d.dismiss();
		}
	}

	/** The user's request from another device, straight to the server. */
	private static String post(String path, JsonObject user) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(ApiRequests.buildUrl(path)).openConnection();
		c.setRequestMethod("POST");
		c.setRequestProperty("Authorization", user.get("token").getAsString());
		c.setDoOutput(true);
		c.getOutputStream().close();
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
