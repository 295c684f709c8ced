/*
 * A ListView that, when isCanScroll is true, turns on over-scrolling, blanks the edge glow through
 * reflection, and caps vertical over-scroll at a fixed distance from resources. When the flag is
 * false, both the constructor setup and overScrollBy leave the ListView's default behaviour in
 * place.
 */
package com.torvonor.yunju.view.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import com.torvonor.yunju.R;

import java.lang.reflect.Field;

import quabelia.architecture.utils.LogUtils;

import unnamed.ResourceUtils;

public class CanScrollListView extends ListView {
	/**
	 * Read once during construction and again on every overScrollBy call.
	 */
	private boolean isCanScroll=false;
	/**
	 * Static, so it is read from resources once when the class loads; the cast drops any
	 * fractional pixels.
	 */
	private static final int MAXY_OVERSCROLL_DISTANCE = (int) ResourceUtils.getDimension2(R.dimen.scroll_distance);
	
	public CanScrollListView(Context context) {
		super(context);
		initBounceListView(context);
	}

	public CanScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initBounceListView(context);
	}

	public CanScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initBounceListView(context);
	}

	@SuppressWarnings("unchecked")
	private void initBounceListView(Context context) {
		if(isCanScroll){
			setOverScrollMode(OVER_SCROLL_ALWAYS);
			try {
				// Reads AbsListView's private edge-glow fields. If a field is missing or null, the
				// exception is caught and logged, and the default glow stays.
				Class c = Class.forName(AbsListView.class.getName());
				Field mEdgeGlowTop = c.getDeclaredField("mEdgeGlowTop");
				Field mEdgeGlowBottom = c.getDeclaredField("mEdgeGlowBottom");
				mEdgeGlowTop.setAccessible(true);
				mEdgeGlowBottom.setAccessible(true);
				Object edgeGlowTop = mEdgeGlowTop.get(this);
				Object edgeGlowBottom = mEdgeGlowBottom.get(this);
				Class cc = Class.forName(edgeGlowTop.getClass().getName());
				Field mGlow = cc.getDeclaredField("mGlow");
				mGlow.setAccessible(true);
				// ColorDrawable(0) is fully transparent, so both the glow and the edge images draw
				// nothing.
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
		// Only the vertical limit is replaced; the horizontal limit and the other arguments pass
		// through unchanged.
		return !isCanScroll?super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent):super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, MAXY_OVERSCROLL_DISTANCE, isTouchEvent);
	}
}
