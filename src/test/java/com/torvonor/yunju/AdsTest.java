package com.torvonor.yunju;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.torvonor.yunju.controller.activity.TorvonorMainActivity;
import com.torvonor.yunju.controller.activity.project.TorvonorProjectDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Issue 6: the ad hall, an ad's details, My ads, the appeal, favourites and the ad's video. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	static final String COFFEE = "云聚咖啡冬季新品试饮";
	static final String TEA = "限量茶礼盒抢先领";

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

	static JsonObject order(JsonObject user, String adId) {
		for (JsonObject o : Store.where("adOrders", "uid", user.get("uid").getAsString())) {
			if (o.get("adId").getAsString().equals(adId)) {
				return o;
			}
		}
		return null;
	}

	@Test
	public void hallListsPagesRefreshesAndClaims() {
		JsonObject user = AppRun.signIn("13800006001", "secret6");
		AppRun.launch();
		AppRun.waitFor(TorvonorMainActivity.class);
		AppRun.waitUntil("the hall's first page", () -> AppRun.findText(hall(), COFFEE) != null);
		assertEquals(AppRun.texts(hall()).subList(0, 3), java.util.Arrays.asList(COFFEE, "企业", "云聚咖啡"));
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
		assertEquals("领取", AppRun.texts(coffee.findViewById(R.id.textview8)).get(0));
		coffee.findViewById(R.id.textview8).performClick();
		TorvonorProjectDetailsActivity details = AppRun.waitFor(TorvonorProjectDetailsActivity.class);
		assertEquals("2", order(user, "101").get("status").getAsString());
		AppRun.waitUntil("the details", () -> AppRun.findText(details.getWindow().getDecorView(), COFFEE) != null);
		AppRun.back();

		// One all taken by others: the toast, and still the details.
		AppRun.waitFor(TorvonorMainActivity.class);
		row(hall(), TEA).findViewById(R.id.textview8).performClick();
		AppRun.waitForToast(AppRun.string(R.string.ALreadyReceiveByOtherPeaple));
		AppRun.waitFor(TorvonorProjectDetailsActivity.class);
		assertEquals(null, order(user, "103"));
	}
}
