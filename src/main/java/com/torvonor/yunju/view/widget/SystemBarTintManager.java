package com.torvonor.yunju.view.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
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
			statusBarTintView = addTintView(Gravity.TOP);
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
			navigationBarTintView = addTintView(Gravity.BOTTOM);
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
	 * 该栏的高度取窗口实际给的inset(顶部或底部), 没有inset时为0, 不会盖住页面内容
	 */
	private View addTintView(final int gravity) {
		final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
		params.gravity = gravity;
		View view = new View(activity);
		view.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
			@Override
			public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
				params.height = gravity == Gravity.TOP ? insets.getSystemWindowInsetTop()
						: insets.getSystemWindowInsetBottom();
				v.setLayoutParams(params);
				return insets;
			}
		});
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		decor.addView(view, params);
		return view;
	}
}
