package com.torvonor.yunju;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvonor.yunju.controller.activity.project.PhotoSelectorActivity;
import com.torvonor.yunju.controller.activity.project.ProjectCommentActivity;
import com.torvonor.yunju.controller.activity.project.TorvonorProjectDetailsActivity;
import com.torvonor.yunju.controller.activity.project.WriteCommentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.text.MessageFormat;
import java.nio.file.Paths;
import java.util.List;

import stubserver.SocialApi;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Reading, liking and writing comments and replies (with photos); reporting a task post. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

	static final String FIRST = "新品拿铁很顺滑，推荐！"; // the newest comment on the coffee ad, with two photos
	static final String LAST = "早上来一杯，精神一整天。"; // its oldest, on the second page

	@Before
	public void setUp() {
		AppRun.begin();
	}

	/** From the app's start: the ad's details, then all its comments. */
	static ProjectCommentActivity openComments(String adTitle) {
		AdsTest.openFromHall(adTitle);
		AppRun.click(R.id.rly_comment);
		return AppRun.waitFor(ProjectCommentActivity.class);
	}

	static ListView list() {
		return AppRun.view(R.id.lv_project_comment);
	}

	/** From the comments: the writer. */
	static WriteCommentActivity openWriter() {
		AppRun.click(R.id.lly_comment_bottom);
		return AppRun.waitFor(WriteCommentActivity.class);
	}

	/** In the writer: the photo button, then the gallery choice, to the selector. */
	static PhotoSelectorActivity openSelector() {
		AppRun.click(R.id.image_view_photo);
		AppRun.clickText("从相册选择");
		return AppRun.waitFor(PhotoSelectorActivity.class);
	}

	/** The selector's grid once it shows the photos (after the camera tile). */
	static GridView photoGrid(int photos) {
		GridView grid = AppRun.view(R.id.grid_view_photo_selector_photos);
		AppRun.waitUntil(photos + " photos", () -> grid.getCount() == photos + 1 && grid.getChildCount() > Math.min(photos, 3));
		return grid;
	}

	static String text(View row, int id) {
		return String.valueOf(((TextView) row.findViewById(id)).getText());
	}

	@Test
	public void readPageAndLikeComments() {
		JsonObject user = AppRun.signIn("13800007001", "secret7");
		String uid = user.get("uid").getAsString();
		TorvonorProjectDetailsActivity details = AdsTest.openFromHall(AdsTest.COFFEE);
		// The details show the likes and comments the stand-in counts.
		String total = MessageFormat.format(AppRun.string(R.string.total), SocialApi.count("1", "101", "0"), SocialApi.comments("1", "101"));
		ListView detailsList = details.findViewById(R.id.listView);
		detailsList.setSelection(1);
		AppRun.waitUntil("the totals", () -> AppRun.findText(detailsList, total) != null);
		AppRun.click(R.id.rly_comment);
		ProjectCommentActivity comments = AppRun.waitFor(ProjectCommentActivity.class);
		AppRun.waitUntil("the first page", () -> comments.hashMapData.size() == 10);
		View first = AdsTest.row(list(), FIRST);
		assertEquals("咖啡控小王", text(first, R.id.tv_user_name));
		assertEquals(View.VISIBLE, first.findViewById(R.id.ll_community_comment_bottom).getVisibility());

		// Page on: the oldest comment comes with the second page.
		AdsTest.row(list(), LAST);
		assertEquals(SocialApi.comments("1", "101"), comments.hashMapData.size());

		// Like one comment, once.
		AdsTest.row(list(), FIRST).findViewById(R.id.tv_commend_number).performClick();
		AppRun.waitUntil("liked", () -> "1".equals(text(AdsTest.row(list(), FIRST), R.id.tv_commend_number)));
		assertTrue(SocialApi.followed(uid, "11", "801", "0"));
		AdsTest.row(list(), FIRST).findViewById(R.id.tv_commend_number).performClick();
		AppRun.settle();
		assertEquals(1, SocialApi.count("11", "801", "0"));
		assertEquals("1", text(AdsTest.row(list(), FIRST), R.id.tv_commend_number));
	}

	@Test
	public void noCommentsShowsTheEmptyView() {
		AppRun.signIn("13800007002", "secret7");
		openComments(AdsTest.PARK);
		AppRun.waitUntil("the empty view", () -> AppRun.view(R.id.rly_empty).isShown());
	}

	@Test
	public void writeCommentWithTwoPhotosThenReply() throws Exception {
		JsonObject user = AppRun.signIn("13800007003", "secret7");
		MediaStoreProvider.install();
		MediaStoreProvider.addPhoto("Camera", "latte.png", 0xc08040);
		MediaStoreProvider.addPhoto("Camera", "shop.png", 0x40a060);
		MediaStoreProvider.addPhoto("Camera", "cup.png", 0x4060c0);
		openComments(AdsTest.COFFEE);
		WriteCommentActivity writer = openWriter();
		AppRun.type(R.id.edit_text, "和朋友一起来的，拍了两张照片");

		// Two photos picked in the selector come back to the writer.
		openSelector();
		GridView grid = photoGrid(3);
		grid.getChildAt(1).performClick();
		grid.getChildAt(2).performClick();
		assertEquals("完成(2/9)", String.valueOf(((TextView) AppRun.view(R.id.text_view_top_right_down)).getText()));
		AppRun.click(R.id.text_view_top_right_down);
		AppRun.waitFor(WriteCommentActivity.class);
		assertEquals(2, writer.data.size());

		AppRun.click(R.id.hd);
		AppRun.waitForToast(AppRun.string(R.string.write_comment_success));
		ProjectCommentActivity comments = AppRun.waitFor(ProjectCommentActivity.class);
		JsonObject mine = Store.where("comments", "uid", user.get("uid").getAsString()).get(0);
		assertEquals("101", mine.get("busId").getAsString());
		assertEquals(2, mine.getAsJsonArray("_images").size());
		for (JsonElement image : mine.getAsJsonArray("_images")) {
			String url = image.getAsJsonObject().get("imageurl").getAsString();
			assertTrue(new File(Paths.get("target", "stub-uploads", url.substring(url.lastIndexOf('/') + 1)).toString()).length() > 0);
		}
		AppRun.waitUntil("my comment on top", () -> AppRun.findText(list(), "和朋友一起来的，拍了两张照片") != null);
		View row = AdsTest.row(list(), "和朋友一起来的，拍了两张照片");
		assertEquals(2, ((GridView) row.findViewById(R.id.ll_community_comment_bottom)).getCount());

		// A reply names the comment it answers.
		row.findViewById(R.id.ll_commend).performClick();
		AppRun.waitFor(WriteCommentActivity.class);
		AppRun.type(R.id.edit_text, "下次叫上我");
		AppRun.click(R.id.hd);
		AppRun.waitFor(ProjectCommentActivity.class);
		AppRun.waitUntil("the reply", () -> AppRun.findText(list(), "下次叫上我") != null);
		View reply = AdsTest.row(list(), "下次叫上我");
		assertEquals(user.get("nickName").getAsString() + "和朋友一起来的，拍了两张照片", text(reply, R.id.tv_community_be_comment));
		List<JsonObject> mineNow = Store.where("comments", "uid", user.get("uid").getAsString());
		assertEquals(mine.get("id").getAsString(), mineNow.get(0).get("pid").getAsString());
		assertTrue(comments.hashMapData.size() > 0);
	}

	@Test
	public void emptyCommentIsRefused() {
		JsonObject user = AppRun.signIn("13800007004", "secret7");
		openComments(AdsTest.COFFEE);
		openWriter();
		AppRun.type(R.id.edit_text, "   ");
		AppRun.click(R.id.hd);
		AppRun.waitForToast(AppRun.string(R.string.write_comment_no_content));
		assertTrue(AppRun.top() instanceof WriteCommentActivity);
		assertTrue(Store.where("comments", "uid", user.get("uid").getAsString()).isEmpty());
	}
}
