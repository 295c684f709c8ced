package com.torvonor.yunju.view.widget;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 透明状态栏(KitKat及以上)的着色: 在decorView的状态栏(和透明导航栏)位置放一个着色的view
 */
public class SystemBarTintManager {

	private final Activity activity;
	private View statusBarTintView;
	private View navigationBarTintView;

	public SystemBarTintManager(Activity activity) {
		this.activity = activity;
	}

	public void setStatusBarTintEnabled(boolean enabled) {
		if (enabled && statusBarTintView == null) {
			statusBarTintView = addTintView("status_bar_height", Gravity.TOP);
		}
		if (statusBarTintView != null) {
			statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * 只在窗口设置了透明导航栏时有效
	 */
	public void setNavigationBarTintEnabled(boolean enabled) {
		boolean translucent = (activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0;
		if (enabled && translucent && navigationBarTintView == null) {
			navigationBarTintView = addTintView("navigation_bar_height", Gravity.BOTTOM);
		}
		if (navigationBarTintView != null) {
			navigationBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
		}
	}

	public void setTintColor(int color) {
		if (statusBarTintView != null) {
			statusBarTintView.setBackgroundColor(color);
		}
		if (navigationBarTintView != null) {
			navigationBarTintView.setBackgroundColor(color);
		}
	}

	/**
	 * @param heightName
	 *            系统dimen的名字, 即该栏的高度
	 */
	private View addTintView(String heightName, int gravity) {
		Resources res = activity.getResources();
		int id = res.getIdentifier(heightName, "dimen", "android");
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, id > 0 ? res.getDimensionPixelSize(id) : 0);
		params.gravity = gravity;
		View view = new View(activity);
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		decor.addView(view, params);
		return view;
	}
}
