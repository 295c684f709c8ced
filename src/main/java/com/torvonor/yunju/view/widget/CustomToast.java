package com.torvonor.yunju.view.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.torvonor.yunju.R;

/**
 * 页面跳转时的加载提示: 一个居中的长时toast, 跨页面显示, 直到dismiss。没有文字时显示默认的加载文字。
 */
public class CustomToast {

	private final Toast toast;
	private boolean isShowing;

	public CustomToast(Activity activity, String message) {
		toast = Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		setMessage(activity, message);
	}

	/** 共用的toast每次显示调用者的文字 */
	public void setMessage(Activity activity, String message) {
		toast.setText(TextUtils.isEmpty(message) ? activity.getString(R.string.ListLoadingForDataText) : message);
	}

	public void show() {
		isShowing = true;
		toast.show();
	}

	public void dismiss() {
		isShowing = false;
		toast.cancel();
	}

	public boolean isShowing() {
		return isShowing;
	}
}
