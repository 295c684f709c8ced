/*
 * A ViewPager that, while a child has disallowed interception, temporarily allows interception for
 * events with more than one pointer during dispatch. It then restores the disallow flag, so a
 * multi-finger gesture can still reach the pager's intercept logic.
 */
package com.torvonor.yunju.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CheckViewPager extends ViewPager {

	private final int POINTER_COUNT = 1;
	private boolean isDisallowIntercept = false;

	public CheckViewPager(Context context) {
		super(context);
	}
	
	public CheckViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean returnValue = false;
		if (ev.getPointerCount() > POINTER_COUNT && isDisallowIntercept) {
			requestDisallowInterceptTouchEvent(false);
			returnValue = super.dispatchTouchEvent(ev);
			requestDisallowInterceptTouchEvent(true);
		} else {
			returnValue = super.dispatchTouchEvent(ev);
		}
		return returnValue;
	}

	/**
	 * Records the flag so dispatchTouchEvent knows whether to lift it and restore it.
	 */
	@Override
	public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
		isDisallowIntercept = disallowIntercept;
		super.requestDisallowInterceptTouchEvent(disallowIntercept);
	}
}
