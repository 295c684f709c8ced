package com.torvonor.yunju;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torvonor.yunju.controller.activity.TorvonorMainActivity;
import com.torvonor.yunju.controller.activity.customer.CustomerAdvertisementActivity;
import com.torvonor.yunju.controller.activity.customer.CustomerCollectionActivity;
import com.torvonor.yunju.controller.activity.customer.message.CustomerAppealActivity;
import com.torvonor.yunju.controller.activity.project.PlayVideoActivity;
import com.torvonor.yunju.controller.activity.project.TorvonorProjectDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Arrays;

import stubserver.AdsApi;
import stubserver.SocialApi;
import stubserver.Store;
import unnamed.CacheStore;
import unnamed.TencentManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ad hall, an ad's details, My ads, the appeal, favourites and the ad's video. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	static final String COFFEE = "云聚咖啡冬季新品试饮"; // a bounty ad with a video
	static final String PARK = "城市公园公益植树"; // a welfare ad
	static final String TEA = "限量茶礼盒抢先领"; // a bounty ad all taken

	@Before
	public void setUp() {
		AppRun.begin();
	}

	/** The hall's list view (the first tab of the main screen). */
	static ListView hall() {
		return AppRun.top().findViewById(R.id.listview);
	}

	/** Scrolls the list to the row showing the text and returns that row, or fails. */
	static View row(ListView list, String text) {
		for (int i = 0; i < list.getCount(); i++) {
			list.setSelection(i);
			AppRun.settle();
			View found = AppRun.findText(list, text);
			if (found != null) {
				while (found.getParent() != list) {
					found = (View) found.getParent();
				}
				return found;
			}
		}
		throw new AssertionError("no row \"" + text + "\" in " + AppRun.texts(list));
	}

	/** A finger pulling the list down from its top, as to refresh it. */
	static void pull(View list) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 40; y <= 600; y += 40) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, 10 + y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 610, 0));
		AppRun.settle();
	}

	/** Clicks a view of the dialog showing and lets the app run. */
	static void clickIn(Dialog dialog, int id) {
		View v = dialog.findViewById(id);
		assertTrue(v.isShown());
		v.performClick();
		AppRun.settle();
	}

	/** The user's order for the ad, as the stand-in keeps it, or null. */
	static JsonObject order(JsonObject user, String adId) {
		for (JsonObject o : Store.where("adOrders", "uid", user.get("uid").getAsString())) {
			if (o.get("adId").getAsString().equals(adId)) {
				return o;
			}
		}
		return null;
	}

	/** An order of the user, placed earlier (claiming, sharing and reviewing are tested on their own). */
	static void placeOrder(JsonObject user, String adId, String status) {
		JsonObject o = new JsonObject();
		o.addProperty("uid", user.get("uid").getAsString());
		o.addProperty("adId", adId);
		o.addProperty("status", status);
		o.addProperty("_deadline", System.currentTimeMillis() + AdsApi.SHARE_WINDOW);
		Store.table("adOrders").add(o);
	}

	/** From the app's start: the hall, then the ad's button (claiming an unclaimed bounty ad); returns its details. */
	static TorvonorProjectDetailsActivity openFromHall(String title) {
		AppRun.launch();
		AppRun.waitFor(TorvonorMainActivity.class);
		AppRun.waitUntil("the hall", () -> AppRun.findText(hall(), COFFEE) != null);
		row(hall(), title).findViewById(R.id.textview8).performClick();
		TorvonorProjectDetailsActivity details = AppRun.waitFor(TorvonorProjectDetailsActivity.class);
		AppRun.waitUntil("the details of " + title, () -> AppRun.findText(details.getWindow().getDecorView(), title) != null);
		return details;
	}

	/** From the app's start: the personal centre's row. */
	static Activity openFromPersonalCentre(int rowId, Class<? extends Activity> screen) {
		AppRun.launch();
		AppRun.waitFor(TorvonorMainActivity.class);
		AppRun.click(R.id.rb_main_personal);
		AppRun.click(rowId);
		return AppRun.waitFor(screen);
	}

	static String text(int id) {
		return String.valueOf(((TextView) AppRun.view(id)).getText());
	}

	@Test
	public void hallListsPagesRefreshesAndClaims() {
		JsonObject user = AppRun.signIn("13800006001", "secret6");
		AppRun.launch();
		AppRun.waitFor(TorvonorMainActivity.class);
		AppRun.waitUntil("the hall's first page", () -> AppRun.findText(hall(), COFFEE) != null);
		String claimed = Store.find("ads", "id", "101").get("receiveNumber").getAsString() + "人已领取";
		assertEquals(Arrays.asList(COFFEE, "企业", "云聚咖啡", "￥0.10", "￥5.00", claimed, "领取"), AppRun.texts(row(hall(), COFFEE)));
		assertEquals(10 + 1, hall().getCount()); // ten ads and the page footer

		// Page on: the last ads come with the second page.
		row(hall(), "云聚好店推荐第9期");
		assertEquals(12 + 1, hall().getCount());

		// Pull to refresh: an ad published since shows.
		JsonObject fresh = Store.find("ads", "id", "112").deepCopy();
		fresh.addProperty("id", "199");
		fresh.addProperty("title", "刚刚发布的新广告");
		fresh.addProperty("pushTime", String.valueOf(System.currentTimeMillis()));
		Store.table("ads").add(fresh);
		hall().setSelection(0);
		AppRun.settle();
		pull(hall());
		AppRun.waitUntil("the new ad after a pull", () -> AppRun.findText(hall(), "刚刚发布的新广告") != null);
		Store.table("ads").remove(fresh);

		// An unclaimed bounty ad is claimed, then its details open.
		View coffee = row(hall(), COFFEE);
		coffee.findViewById(R.id.textview8).performClick();
		TorvonorProjectDetailsActivity details = AppRun.waitFor(TorvonorProjectDetailsActivity.class);
		assertEquals("2", order(user, "101").get("status").getAsString());
		AppRun.waitUntil("the details", () -> AppRun.findText(details.getWindow().getDecorView(), COFFEE) != null);
		AppRun.back();
		AppRun.waitUntil("the claimed ad", () -> "已领取".equals(AppRun.texts(row(hall(), COFFEE)).get(6)));

		// One all taken by others: the toast, and still the details.
		row(hall(), TEA).findViewById(R.id.textview8).performClick();
		AppRun.waitForToast(AppRun.string(R.string.ALreadyReceiveByOtherPeaple));
		AppRun.waitFor(TorvonorProjectDetailsActivity.class);
		assertNull(order(user, "103"));
	}

	@Test
	public void detailsFavouriteLikeShareAndScreenshot() throws Exception {
		JsonObject user = AppRun.signIn("13800006002", "secret6");
		String uid = user.get("uid").getAsString();
		MediaStoreProvider.install();
		TorvonorProjectDetailsActivity details = openFromHall(COFFEE);

		// The share window counts down; the tips banner closes for good.
		assertTrue(text(R.id.textview_share), text(R.id.textview_share).startsWith("去分享 23:59:"));
		assertEquals(View.VISIBLE, AppRun.view(R.id.rly_share_tips).getVisibility());
		AppRun.click(R.id.imageview_close);
		assertEquals(View.GONE, AppRun.view(R.id.rly_share_tips).getVisibility());
		assertTrue(CacheStore.isReadShareTips());

		// Favourite, then like once (the +1 rises; the like button stays off).
		AppRun.click(R.id.rly_focus);
		AppRun.waitUntil("favourited", () -> "已收藏".equals(text(R.id.textview_focus)));
		assertTrue(SocialApi.followed(uid, "1", "101", "1"));
		AppRun.click(R.id.rly_praise);
		AppRun.waitUntil("liked", () -> "1".equals(text(R.id.textview_praise)));
		assertEquals("+1", text(R.id.textview_add_praise));
		assertFalse(AppRun.view(R.id.rly_praise).isEnabled());
		assertTrue(SocialApi.followed(uid, "1", "101", "0"));

		// Share: only the channels the ad allows; QQ (a stand-in) reports nothing by itself.
		AppRun.click(R.id.rly_share);
		Dialog share = AppRun.dialog();
		assertEquals(View.VISIBLE, share.findViewById(R.id.btn_share_qq).getVisibility());
		assertEquals(View.VISIBLE, share.findViewById(R.id.btn_share_wechat).getVisibility());
		assertEquals(View.GONE, share.findViewById(R.id.btn_share_sina).getVisibility());
		assertEquals(View.GONE, share.findViewById(R.id.btn_share_qzone).getVisibility());
		clickIn(share, R.id.btn_share_qq);
		assertEquals("2", order(user, "101").get("status").getAsString());

		// QQ answers that the share went out: the order waits for its screenshot.
		TencentManager.getInstance().getListener().onComplete(null);
		AppRun.waitUntil("shared", () -> "3".equals(order(user, "101").get("status").getAsString()));
		AppRun.settle();
		Dialog upload = AppRun.dialog();
		assertTrue(AppRun.texts(upload.getWindow().getDecorView()).contains("上传分享截图"));

		// The screenshot, picked in the gallery, goes up; the order is under review.
		Uri shot = MediaStoreProvider.addPhoto("Screenshots", "qq-share.png", 0x3366cc);
		clickIn(upload, R.id.imageView);
		Intent pick = AppRun.answerOutside(Activity.RESULT_OK, new Intent().setData(shot));
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(AppRun.string(R.string.re_choice_photo), ((TextView) upload.findViewById(R.id.textView_know)).getText().toString());
		clickIn(upload, R.id.textView_know);
		AppRun.waitUntil("uploaded", () -> "4".equals(order(user, "101").get("status").getAsString()));
		AppRun.waitUntil("the upload dialog", () -> AppRun.dialog() != null
				&& AppRun.texts(AppRun.dialog().getWindow().getDecorView()).contains(AppRun.string(R.string.upload_photo_dialog_title)));
		assertTrue(order(user, "101").get("_screenshot").getAsString().endsWith(".png"));
		assertEquals(1, Store.where("messages", "uid", uid).size());
		// its bounty waits in the expected income until the review
		assertEquals(Store.find("ads", "id", "101").get("taskMoney").getAsString(), Store.find("expected", "uid", uid).get("money").getAsString());
	}

	@Test
	public void welfareShareEarnsMedals() {
		JsonObject user = AppRun.signIn("13800006003", "secret6");
		openFromHall(PARK);
		assertEquals("分享赚钱", text(R.id.textview_share));
		AppRun.click(R.id.rly_share);
		clickIn(AppRun.dialog(), R.id.btn_share_qq);
		TencentManager.getInstance().getListener().onComplete(null);
		AppRun.waitForToast("分享成功，获得5勋章");
		assertEquals("2", order(user, "102").get("status").getAsString());
		AppRun.waitUntil("shared", () -> "分享".equals(text(R.id.textview_share)));
	}

	@Test
	public void myAdsByStatus() {
		JsonObject user = AppRun.signIn("13800006004", "secret6");
		placeOrder(user, "101", "3");
		placeOrder(user, "105", "4");
		placeOrder(user, "106", "9");
		CustomerAdvertisementActivity myAds = (CustomerAdvertisementActivity) openFromPersonalCentre(R.id.textView_advertisement, CustomerAdvertisementActivity.class);
		AppRun.waitUntil("all my ads", () -> myAds.hashMapDataList.get(0).size() == 3);
		for (String title : Arrays.asList(COFFEE, "云聚好店推荐第2期", "云聚好店推荐第3期")) {
			row(pageList(myAds, 0), title);
		}
		assertEquals(Arrays.asList(1, 1, 1), Arrays.asList(myAds.hashMapDataList.get(1).size(), myAds.hashMapDataList.get(2).size(),
				myAds.hashMapDataList.get(3).size()));
		assertTrue(AppRun.texts(row(pageList(myAds, 1), COFFEE)).contains("上传截图"));
		assertTrue(AppRun.texts(row(pageList(myAds, 2), "云聚好店推荐第2期")).contains("审核中"));

		// The finished tab: the rejected ad opens the appeal; the one in progress its details.
		View rejected = row(pageList(myAds, 3), "云聚好店推荐第3期");
		rejected.findViewById(R.id.order_fixation).performClick();
		AppRun.waitFor(CustomerAppealActivity.class);
		AppRun.back();
		View shared = row(pageList(myAds, 1), COFFEE);
		shared.findViewById(R.id.order_fixation).performClick();
		TorvonorProjectDetailsActivity details = AppRun.waitFor(TorvonorProjectDetailsActivity.class);
		AppRun.waitUntil("the details", () -> AppRun.findText(details.getWindow().getDecorView(), COFFEE) != null);
	}

	/** The list of one of My ads' tabs, shown by tapping the tab. */
	static ListView pageList(CustomerAdvertisementActivity myAds, int tab) {
		myAds.radioGroupStatus.getChildAt(tab).performClick();
		AppRun.settle();
		for (int i = 0; i < myAds.viewPager.getChildCount(); i++) {
			View page = myAds.viewPager.getChildAt(i);
			if (page.getLeft() == myAds.viewPager.getScrollX()) {
				return page.findViewById(R.id.order_list);
			}
		}
		throw new AssertionError("no page " + tab);
	}

	@Test
	public void appealNeedsAReasonThenGoesBackToReview() {
		JsonObject user = AppRun.signIn("13800006005", "secret6");
		placeOrder(user, "106", "3");
		AdsApi.review(user, "106", false); // the screenshot was rejected
		assertEquals("9", order(user, "106").get("status").getAsString());
		CustomerAdvertisementActivity myAds = (CustomerAdvertisementActivity) openFromPersonalCentre(R.id.textView_advertisement, CustomerAdvertisementActivity.class);
		AppRun.waitUntil("my ads", () -> myAds.hashMapDataList.get(3).size() == 1);
		row(pageList(myAds, 3), "云聚好店推荐第3期").findViewById(R.id.order_fixation).performClick();
		AppRun.waitFor(CustomerAppealActivity.class);

		AppRun.type(R.id.editText, "   ");
		AppRun.click(R.id.btn_submit);
		AppRun.waitForToast(AppRun.string(R.string.text_please_enter_your_appeal_reason));
		assertEquals("9", order(user, "106").get("status").getAsString());

		AppRun.type(R.id.editText, "截图里能看到分享成功");
		AppRun.click(R.id.btn_submit);
		AppRun.waitForToast(AppRun.string(R.string.text_submit_feedback_yes));
		AppRun.waitFor(CustomerAdvertisementActivity.class);
		assertEquals("4", order(user, "106").get("status").getAsString());
		assertEquals("截图里能看到分享成功", order(user, "106").get("_appeal").getAsString());
		AppRun.waitUntil("the appealed ad under review", () -> myAds.hashMapDataList.get(2).size() == 1 && myAds.hashMapDataList.get(3).isEmpty());
	}

	@Test
	public void favouritesListOpenAndRemove() {
		JsonObject user = AppRun.signIn("13800006006", "secret6");
		String uid = user.get("uid").getAsString();
		openFromHall(PARK);
		AppRun.click(R.id.rly_focus);
		AppRun.waitUntil("favourited", () -> SocialApi.followed(uid, "1", "102", "1"));

		CustomerCollectionActivity favourites = (CustomerCollectionActivity) openFromPersonalCentre(R.id.textView_collection, CustomerCollectionActivity.class);
		ListView list = favourites.findViewById(R.id.listview);
		AppRun.waitUntil("the favourite", () -> AppRun.findText(list, "绿色城市基金会") != null);
		View park = row(list, "绿色城市基金会");
		park.findViewById(R.id.imageview).performClick();
		TorvonorProjectDetailsActivity details = AppRun.waitFor(TorvonorProjectDetailsActivity.class);
		AppRun.waitUntil("its details", () -> AppRun.findText(details.getWindow().getDecorView(), PARK) != null);
		AppRun.back();

		row(list, "绿色城市基金会").findViewById(R.id.imageview).performLongClick();
		AppRun.settle();
		AppRun.findText(AppRun.dialog().getWindow().getDecorView(), AppRun.string(R.string.SureText)).performClick();
		AppRun.waitUntil("removed", () -> !SocialApi.followed(uid, "1", "102", "1"));
		AppRun.waitUntil("the empty list", () -> favourites.findViewById(R.id.textview).isShown());
		assertNull(AppRun.findText(list, "绿色城市基金会"));
	}

	/** The device's network: Wi-Fi or mobile data. */
	static void network(int type) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	@Test
	public void videoPlaysAndResumes() {
		AppRun.signIn("13800006007", "secret6");
		network(ConnectivityManager.TYPE_WIFI);
		TorvonorProjectDetailsActivity details = openFromHall(COFFEE);
		String url = details.projectData.ad.template1.get(0).videoUrl;

		AppRun.click(R.id.imageview_video);
		PlayVideoActivity player = AppRun.waitFor(PlayVideoActivity.class);
		ShadowVideoView video = shadowOf(player.videoView);
		assertEquals(url, video.getVideoURIString());
		// The device has the stand-in's 12-second video ready; nine seconds in, the user leaves.
		video.setDuration(12000);
		video.getOnPreparedListener().onPrepared(null);
		AppRun.settle();
		assertTrue(player.videoView.isPlaying());
		player.videoView.seekTo(9000);
		AppRun.back();
		AppRun.waitFor(TorvonorProjectDetailsActivity.class);

		// Watched again, it goes on from five seconds before where it stopped.
		AppRun.click(R.id.imageview_video);
		PlayVideoActivity again = AppRun.waitFor(PlayVideoActivity.class);
		assertTrue(again.videoView.isPlaying());
		assertEquals(4000, again.videoView.getCurrentPosition());
	}

	@Test
	public void videoNeedsWifiAndAFile() {
		AppRun.signIn("13800006008", "secret6");
		network(ConnectivityManager.TYPE_MOBILE);
		openFromHall(COFFEE);
		AppRun.click(R.id.imageview_video);
		AppRun.waitFor(PlayVideoActivity.class);
		assertTrue(AppRun.texts(AppRun.dialog().getWindow().getDecorView()).contains(AppRun.string(R.string.tips_video_wait_connect)));
		AppRun.back();

		network(ConnectivityManager.TYPE_WIFI);
		AppRun.back();
		row(hall(), "云聚好店推荐第1期").findViewById(R.id.textview8).performClick();
		TorvonorProjectDetailsActivity details = AppRun.waitFor(TorvonorProjectDetailsActivity.class);
		AppRun.waitUntil("its details", () -> AppRun.findText(details.getWindow().getDecorView(), "视频还在上传中。") != null);
		AppRun.click(R.id.imageview_video);
		AppRun.waitFor(PlayVideoActivity.class);
		assertTrue(AppRun.texts(AppRun.dialog().getWindow().getDecorView()).contains(AppRun.string(R.string.tips_play_video_load_erro)));
	}
}
