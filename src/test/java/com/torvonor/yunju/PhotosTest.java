package com.torvonor.yunju;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvonor.yunju.controller.activity.project.CheckPictureActivitiy;
import com.torvonor.yunju.controller.activity.project.PhotoSelectorActivity;
import com.torvonor.yunju.controller.activity.project.ProjectCommentActivity;
import com.torvonor.yunju.controller.activity.project.WriteCommentActivity;
import com.torvonor.yunju.view.widget.photo.PhotoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking photos (albums, preview, limits, camera) and viewing pictures full screen. */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest {

	@Before
	public void setUp() {
		AppRun.begin();
		MediaStoreProvider.install();
	}

	/** From the app's start: the coffee ad's comments, then the writer. */
	static WriteCommentActivity openWriter() {
		CommentsTest.openComments(AdsTest.COFFEE);
		return CommentsTest.openWriter();
	}

	/** The writer's button that adds photos (its grid's photos use the same id). */
	static View addPhotoButton(WriteCommentActivity writer) {
		return find(writer.getWindow().getDecorView(), writer.findViewById(R.id.grid_view));
	}

	private static View find(View v, View grid) {
		if (v == grid) {
			return null;
		}
		if (v.getId() == R.id.image_view_photo) {
			return v;
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				View found = find(((android.view.ViewGroup) v).getChildAt(i), grid);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static String text(int id) {
		return String.valueOf(((TextView) AppRun.view(id)).getText());
	}

	@Test
	public void albumsPreviewAndLimits() throws Exception {
		AppRun.signIn("13800007101", "secret7");
		for (int i = 0; i < 10; i++) {
			MediaStoreProvider.addPhoto("Camera", "IMG_" + i + ".png", 0x202020 * (i % 7));
		}
		MediaStoreProvider.addPhoto("Screenshots", "shot.png", 0x3366cc);
		WriteCommentActivity writer = openWriter();
		PhotoSelectorActivity selector = CommentsTest.openSelector();
		CommentsTest.photoGrid(11);

		// The albums of the device's media store; one shows only its photos, the first all of them.
		AppRun.click(R.id.hd);
		ListView albums = AppRun.dialog().findViewById(R.id.photoAlbumListView);
		AppRun.waitUntil("the albums", () -> albums.getCount() == 3);
		assertEquals(Arrays.asList("所有图片(11)", "Screenshots(1)", "Camera(10)"), AppRun.texts(albums));
		AppRun.clickText(albums, "Screenshots(1)");
		assertEquals("Screenshots", String.valueOf(selector.topTitle.getText()));
		CommentsTest.photoGrid(1);
		AppRun.click(R.id.hd);
		AppRun.clickText(albums, "所有图片(11)");
		GridView grid = CommentsTest.photoGrid(11);

		// A long press previews the photo, where it can be chosen.
		grid.getChildAt(1).performLongClick();
		AppRun.settle();
		Dialog preview = AppRun.dialog();
		AppRun.waitUntil("the preview", () -> AppRun.texts(preview.getWindow().getDecorView()).contains("1/11"));
		preview.findViewById(R.id.checkbox).performClick();
		AppRun.settle();
		assertEquals(1, selector.selected.size());
		assertEquals("完成(1/9)", String.valueOf(((TextView) preview.findViewById(R.id.button)).getText()));
		preview.onBackPressed();
		AppRun.settle();

		// Nine at most: the tenth is refused; the writer then takes no more.
		for (int i = 2; i <= 9; i++) {
			grid.getChildAt(i).performClick();
		}
		assertEquals(9, selector.selected.size());
		grid.getChildAt(10).performClick();
		AppRun.waitForToast(AppRun.string(R.string.tips_tack_the_pictures_count_limited, 9));
		assertEquals(9, selector.selected.size());
		assertEquals("完成(9/9)", text(R.id.text_view_top_right_down));
		AppRun.click(R.id.text_view_top_right_down);
		AppRun.waitFor(WriteCommentActivity.class);
		assertEquals(9, writer.data.size());
		addPhotoButton(writer).performClick();
		AppRun.waitForToast(AppRun.string(R.string.upload_photo_prompt3, 9));
	}

	@Test
	public void cameraAsksPermissionAndNeedsAnSdCard() throws Exception {
		AppRun.signIn("13800007102", "secret7");
		WriteCommentActivity writer = openWriter();
		AppRun.click(R.id.image_view_photo);
		AppRun.clickText(AppRun.string(R.string.photo_take_picture));

		// The user allows the camera.
		assertEquals(3, shadowOf(writer).getLastRequestedPermission().requestCode);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		writer.onRequestPermissionsResult(3, new String[] { Manifest.permission.CAMERA }, new int[] { PackageManager.PERMISSION_GRANTED });
		AppRun.settle();

		// The camera writes its picture where the app asked, and answers.
		Intent capture = AppRun.outside();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		File photo = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		MediaStoreProvider.writePng(photo, 0x808080);
		AppRun.answerOutside(Activity.RESULT_OK, null);
		assertEquals(1, writer.data.size());
		assertEquals(photo.getPath(), writer.data.get(0).get("path"));

		// Without an SD card there is nowhere for a picture: the toast says so.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		addPhotoButton(writer).performClick();
		AppRun.settle();
		AppRun.clickText(AppRun.string(R.string.photo_take_picture));
		AppRun.waitForToast(AppRun.string(R.string.photo_no_sdcard));
		assertEquals(1, writer.data.size());
	}

	@Test
	public void commentPhotosFullScreenAndSwipe() {
		AppRun.signIn("13800007103", "secret7");
		CommentsTest.openComments(AdsTest.COFFEE);
		View row = AdsTest.row(CommentsTest.list(), CommentsTest.FIRST);
		GridView photos = row.findViewById(R.id.ll_community_comment_bottom);
		AppRun.waitUntil("its photos", () -> photos.getChildCount() == 2);
		photos.getChildAt(0).findViewById(R.id.item_img).performClick();
		CheckPictureActivitiy viewer = AppRun.waitFor(CheckPictureActivitiy.class);
		ViewPager pager = viewer.findViewById(R.id.view_pager_checkpic_photo_gallery);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(View.VISIBLE, viewer.findViewById(R.id.indicator_checkpic_photo_gallery).getVisibility());
		AppRun.waitUntil("the first picture", () -> shown(pager, 0));

		// A finger swipes to the second picture.
		long t = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
		for (int x = 280; x >= 20; x -= 20) {
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + (300 - x), MotionEvent.ACTION_MOVE, x, 200, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 20, 200, 0));
		AppRun.settle();
		assertEquals(1, pager.getCurrentItem());
		AppRun.waitUntil("the second picture", () -> shown(pager, 1));

		// A tap closes the viewer.
		PhotoView current = page(pager, 1).findViewById(R.id.pager_ad_photo_show_pv);
		t = SystemClock.uptimeMillis();
		current.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		current.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
		AppRun.waitFor(ProjectCommentActivity.class);
	}

	/** The page of the pager that shows the item. */
	static View page(ViewPager pager, int item) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View child = pager.getChildAt(i);
			if (child.getLeft() == item * pager.getWidth()) {
				return child;
			}
		}
		return null;
	}

	/** Whether the item's picture came from the stand-in and shows (its loading bar gone). */
	static boolean shown(ViewPager pager, int item) {
		View page = page(pager, item);
		return page != null && page.findViewById(R.id.pager_ad_photo_show_pb).getVisibility() == View.GONE
				&& ((PhotoView) page.findViewById(R.id.pager_ad_photo_show_pv)).getDrawable() instanceof BitmapDrawable;
	}
}
