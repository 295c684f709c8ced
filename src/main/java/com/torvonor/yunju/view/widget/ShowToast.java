/*
 * Toast that holds a message and, on show, schedules a ToastCancelRunnable built with this toast
 * to run time milliseconds later; cancel clears the message before dismissing.
 */
package com.torvonor.yunju.view.widget;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import unnamed.ToastCancelRunnable;

public class ShowToast extends Toast {
	private String message;
	private long time;

	public ShowToast(Context context, String message, long time) {
		super(context);
		this.message = message;
		this.time = time;
		setDuration(Toast.LENGTH_SHORT);
	}

	@Override
	public void cancel() {
		message = null;
		super.cancel();
	}

	public String getMessage() {
		return message;
	}

	@Override
	public void show() {
		super.show();
		// The no-argument Handler binds to the calling thread's Looper, so show must be called on
		// a thread that has one.
		new Handler().postDelayed(new ToastCancelRunnable(this), time);
	}
}
