/*
 * Static helpers for an Android app: pixel, dp and sp conversions, screen size and status bar
 * height, decor-view screenshots, and showing or hiding the soft keyboard. Sizes and densities are
 * read from the resources of Common.application, so that field must be set before any method here
 * runs. The status bar height and the visible height are cached in static fields that are filled
 * once, by the first positive value from a setter or by measuring an Activity. Both screenshot
 * methods call getScreenBarHeight(activity) and the width and height getters to crop the captured
 * decor view.
 */
package quabelia.architecture.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

import quabelia.architecture.common.Common;

public class ScreenUtils {

	/**
	 * 屏幕的宽
	 */
	private static int screenW = 0;
	/**
	 * 屏幕的高
	 */
	private static int screenH = 0;
	/**
	 * 除去状态栏与按钮栏之后的高
	 */
	private static int screenShowH = 0;
	/**
	 * 与上面Bar的距离
	 */
	private static int screenBarHeight = 0;

	/**
	 * 将dp转为px
	 * 
	 * @param dpValue
	 * @return
	 */
	public static int dipTopx(float dpValue) {
		// Rounds to the nearest pixel through the private overload, so 10 dp at density 2.75 gives
		// (int)(27.5 + 0.5) = 28.
		return dipTopx(
				dpValue,
				Common.application.getResources().getDisplayMetrics().density);
	}

	/**
	 * 获得设备的密度
	 * 
	 * @return
	 */
	public static final float getDensity() {
		return Common.application.getResources().getDisplayMetrics().density;
	}

	/**
	 * 顶部状态栏的高度
	 * 
	 * @return
	 */
	public static int getScreenBarHeight() {
		// Returns whatever is cached, which is 0 until setScreenBarHeight or the Activity overload
		// has stored a positive value.
		return screenBarHeight;
	}

	/**
	 * 顶部状态栏的高度
	 * 
	 * @param activity
	 * @return
	 */
	public static int getScreenBarHeight(Activity activity) {
		// Measures only while nothing positive is cached; once set, later calls return the stored
		// value without reading the window again.
		if (screenBarHeight <= 0) {
			Rect frame = new Rect();
			activity.getWindow().getDecorView()
					.getWindowVisibleDisplayFrame(frame);
			// The top of the visible display frame is taken as the bar height, so a window drawn
			// under the status bar reports 0 and stays uncached.
			screenBarHeight = frame.top;
		}
		return screenBarHeight;
	}

	/**
	 * 获得屏幕的高
	 * 
	 * @return
	 */
	public static int getScreenHeight() {
		// Read fresh on every call, so the value follows rotation; the static field only keeps the
		// last result.
		screenH = Common.application.getResources().getDisplayMetrics().heightPixels;
		return screenH;
	}

	/**
	 * 获得屏幕较短的一边
	 * 
	 * @return
	 */
	public static int getScreenShort() {
		boolean isPortrait = PhoneUtils.isOriatationPortrait();
		// In portrait the width is the shorter side, otherwise the height is.
		if (isPortrait) {
			return getScreenWidth();
		} else {
			return getScreenHeight();
		}
	}

	/**
	 * 
	 * 准备获取截屏文件
	 * 
	 * 
	 */
	public static Bitmap getScreenShots(Activity activity) {
		View view = activity.getWindow().getDecorView();
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap b = view.getDrawingCache();

		// Measured before cropping because its value is the crop's top offset.
		int statusBarHeight = getScreenBarHeight(activity);

		int width = getScreenWidth();
		int height = getScreenHeight();

		Matrix matrix = new Matrix();
		// Halves both sides of the crop, so a 1080x1920 screen with a 72-pixel bar gives a 540x924
		// bitmap.
		matrix.postScale(0.5F, 0.5F);
		// 去掉状态栏
		Bitmap b1 = Bitmap.createBitmap(b, 0, statusBarHeight, width, height
				- statusBarHeight, matrix, false);

		// Safe here because createBitmap with a scaling matrix has produced a new bitmap rather
		// than a view of the cache.
		view.destroyDrawingCache();
		return b1;
	}

	/**
	 * 准备获取截屏文件,含有状态栏
	 * 
	 * @param activity
	 * @return
	 */
	public static Bitmap getScreenShotsHaveBar(Activity activity) {
		View view = activity.getWindow().getDecorView();
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		// Returns the view's own cache bitmap, uncropped and unscaled, and leaves the drawing
		// cache enabled.
		return view.getDrawingCache();
	}

	/**
	 * 获得屏幕去掉一些按钮及状态栏的高
	 * 
	 * @return
	 */
	public static int getScreenShowH() {
		// Returns 0 until setScreenShowH has stored a positive value.
		return screenShowH;
	}

	/**
	 * 获得屏幕的宽
	 * 
	 * @return
	 */
	public static int getScreenWidth() {
		screenW = Common.application.getResources().getDisplayMetrics().widthPixels;
		return screenW;
	}

	/**
	 * 获得状态栏的高度
	 * 
	 * @return
	 */
	public static int getStatusBarHeight() {
		int statusBarHeight = 0;
		try {
			// Looks up the status_bar_height dimension id on the platform's internal resource
			// class by reflection and converts it to pixels.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = Common.application.getResources().getDimensionPixelSize(
					x);
		} catch (Exception e1) {
			// Any reflection or resource failure is logged and the method returns 0.
			LogUtils.defaultLog( e1);
		}
		return statusBarHeight;
	}

	/**
	 * 隐藏软键盘
	 * 
	 * @param view
	 */
	public static void hideSoftKeyBoard(View view) {
		InputMethodManager imm = null;
		try {
			imm = (InputMethodManager) view.getContext().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			// Hides only when the input method is active and the view is attached to a window,
			// which gives it a token.
			if (imm.isActive()) {
				if (view.getApplicationWindowToken() != null) {
					imm.hideSoftInputFromWindow(
							view.getApplicationWindowToken(), 0);
				}
			}
		} catch (Exception e) {
			LogUtils.defaultLog( e);
		}

	}

	/**
	 * 隐藏软键盘
	 * 
	 * @param activity
	 */
	public static void hideSoftKeyboard(Activity activity) {
		InputMethodManager imm = null;
		try {
			imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm.isActive()) {
				// Nothing is hidden when the Activity has no focused view, since its window token
				// is the target.
				if ((activity.getCurrentFocus() != null)
						&& (activity.getCurrentFocus().getWindowToken() != null))
					imm.hideSoftInputFromWindow(activity.getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch (Exception e) {
			LogUtils.defaultLog(e);
		}

	}

	/**
	 * 
	 * 准备获取截屏文件
	 * 
	 * 
	 */
	public static byte[] makeScreenShot(Activity activity) {
		View view = activity.getWindow().getDecorView();
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap b = view.getDrawingCache();

		int statusBarHeight = getScreenBarHeight(activity);

		int width = getScreenWidth();
		int height = getScreenHeight();

		Matrix matrix = new Matrix();
		matrix.postScale(0.5F, 0.5F);
		// 去掉状态栏
		Bitmap b1 = Bitmap.createBitmap(b, 0, statusBarHeight, width, height
				- statusBarHeight, matrix, false);

		// The source cache is recycled once the scaled copy exists; only the copy is passed on.
		if (b != null) {
			b.recycle();
		}

		view.destroyDrawingCache();

		// The cropped, half-size bitmap is handed on with ".jpeg" and 30 to produce the returned
		// bytes.
		return ImageUtils.getBytesFromBitmapWithUrl(b1, ".jpeg", 30);
	}

	/**
	 * 将像素点转为dip
	 * 
	 * @param pxValue
	 * @return
	 */
	public static int pxTodip(float pxValue) {
		return pxTodip(pxValue,
				Common.application.getResources().getDisplayMetrics().density);
	}

	/**
	 * 将像素点转为sp
	 * 
	 * @param pxValue
	 * @return
	 */
	public static int pxTosp(float pxValue) {
		return pxTosp(pxValue,
				Common.application.getResources().getDisplayMetrics().scaledDensity);
	}

	public static void setScreenBarHeight(int changeBarHeith) {
		// Keeps the first positive value, so later calls cannot overwrite a stored height.
		if (screenBarHeight <= 0) {
			screenBarHeight = changeBarHeith;
		}
	}

	/**
	 * 设置屏幕去掉一些按钮及状态栏的高
	 * 
	 * @param screenShowH
	 */
	public static void setScreenShowH(int screenShowH) {
		// Like the bar height, the first positive value stored wins.
		if (ScreenUtils.screenShowH <= 0) {
			ScreenUtils.screenShowH = screenShowH;
		}

	}

	public static void showSoftKeyboard() {
		// Passes 0 as the show flags to toggleSoftInput.
		ScreenUtils.showSoftKeyboard(0);
	}

	public static void showSoftKeyboard(final int inputType) {
		// Each call creates a new Timer; the toggle runs on its thread about 200 ms later, not on
		// the caller's thread.
		Timer t = new Timer();
		t.schedule(new TimerTask() {
			@Override
			public void run() {

				InputMethodManager imm;
				imm = (InputMethodManager) Common.application
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// A toggle rather than a show: if the keyboard is already up, this can hide it
				// instead.
				imm.toggleSoftInput(inputType,
						InputMethodManager.HIDE_IMPLICIT_ONLY);
			}
		}, 200);
	}

	/**
	 * 将sp转为px
	 * 
	 * @param spValue
	 * @return
	 */
	public static int spTopx(float spValue) {
		return spTopx(spValue,
				Common.application.getResources().getDisplayMetrics().scaledDensity);
	}

	private static final int dipTopx(float dpValue, float scale) {
		// Adding 0.5 before the truncating cast rounds half up for non-negative values.
		return (int) (dpValue * scale + 0.5f);
	}

	private static final int pxTodip(float pxValue, float scale) {
		// 100 px at density 3.0 gives (int)(33.33 + 0.5) = 33.
		return (int) (pxValue / scale + 0.5f);
	}

	private static final int pxTosp(float pxValue, float fontScale) {
		return (int) (pxValue / fontScale + 0.5f);
	}

	private static final int spTopx(float spValue, float fontScale) {
		return (int) (spValue * fontScale + 0.5f);
	}

}
