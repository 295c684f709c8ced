/*
 * A ScrollView with the same optional bounce setup: when isCanScroll is true, the constructor
 * enables over-scroll and replaces the edge-glow drawables with transparent ones through
 * reflection, and overScrollBy limits vertical over-scroll to a resource dimension. With the flag
 * false, the standard ScrollView behaviour applies.
 */
package com.torvonor.yunju.view.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.torvonor.yunju.R;

import java.lang.reflect.Field;

import quabelia.architecture.utils.LogUtils;

import unnamed.ResourceUtils;

public class CanScrollView extends ScrollView {
	
	/**
	 * Checked in the constructor setup and on each overScrollBy call.
	 */
	private boolean isCanScroll = false;
	/**
	 * Loaded once per class from the scroll_distance dimension and truncated to whole pixels.
	 */
	private static final int MAXY_OVERSCROLL_DISTANCE = (int) ResourceUtils.getDimension2(R.dimen.scroll_distance);

	public CanScrollView(Context context) {
		super(context);
		initBounceListView(context);
	}

	public CanScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initBounceListView(context);
	}

	public CanScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initBounceListView(context);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void initBounceListView(Context context){
		if(isCanScroll){
			setOverScrollMode(OVER_SCROLL_ALWAYS);
			try {
				// The reflection targets ScrollView's own private glow fields, not AbsListView's.
				// Any failure is only logged, so the view still works with the default glow.
				Class c = Class.forName(ScrollView.class.getName());
				Field mEdgeGlowTop = c.getDeclaredField("mEdgeGlowTop");
				Field mEdgeGlowBottom = c.getDeclaredField("mEdgeGlowBottom");
				mEdgeGlowTop.setAccessible(true);
				mEdgeGlowBottom.setAccessible(true);
				Object edgeGlowTop = mEdgeGlowTop.get(this);
				Object edgeGlowBottom = mEdgeGlowBottom.get(this);
				Class cc = Class.forName(edgeGlowTop.getClass().getName());
				Field mGlow = cc.getDeclaredField("mGlow");
				mGlow.setAccessible(true);
				// Setting the same transparent ColorDrawable kind on both the top and bottom
				// effects hides the glow at either end.
				mGlow.set(edgeGlowTop, new ColorDrawable(0));
				mGlow.set(edgeGlowBottom, new ColorDrawable(0));
				Field mEdge = cc.getDeclaredField("mEdge");
				mEdge.setAccessible(true);
				mEdge.set(edgeGlowTop, new ColorDrawable(0));
				mEdge.set(edgeGlowBottom, new ColorDrawable(0));
			} catch (Exception e) {
				LogUtils.defaultLog(e);
			}
		}
	}
	
	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		// The horizontal over-scroll limit is passed through unchanged; only maxOverScrollY is
		// overridden when the flag is on.
		return !isCanScroll?super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent):super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, MAXY_OVERSCROLL_DISTANCE, isTouchEvent);
	}
}
