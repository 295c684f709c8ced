package com.torvonor.yunju.view.widget;

import android.content.Context;
import android.graphics.Paint.Style;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import unnamed.CirclePageIndicatorCycleStateCreator;

/**
 * 可循环的圆点指示器：圆点数量由setCount给出，ViewPager的位置按数量取模；
 * 类型0的其他圆点为实心，类型1为圆环，透明度由setAlpha(int)设置。
 */
public class CirclePageIndicatorCycle extends CirclePageIndicator {
	private int count;
	private int alpha = 0xFF;

	public CirclePageIndicatorCycle(Context context) {
		super(context);
	}

	public CirclePageIndicatorCycle(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 实际的页数
	 */
	public void setCount(int realCount) {
		count = realCount;
		requestLayout();
		invalidate();
	}

	/**
	 * 圆点类型：0 实心，1 圆环
	 */
	public void setTypeId(int typeId) {
		paintStroke.setStyle(typeId == 0 ? Style.FILL : Style.STROKE);
		invalidate();
	}

	/**
	 * 非当前页圆点的透明度，0到255
	 */
	public void setAlpha(int alpha) {
		this.alpha = alpha;
		paintStroke.setAlpha(alpha);
		invalidate();
	}

	@Override
	public void setStrokeColor(int strokeColor) {
		super.setStrokeColor(strokeColor);
		paintStroke.setAlpha(alpha);
	}

	@Override
	protected int getCount() {
		return count;
	}

	@Override
	protected int toPage(int position) {
		return count > 0 ? position % count : position;
	}

	@Override
	protected SavedState createSavedState(Parcelable superState) {
		return new SavedState(superState);
	}

	public static class SavedState extends CirclePageIndicator.SavedState {

		public SavedState(Parcelable superState) {
			super(superState);
		}

		public SavedState(Parcel in, ClassLoader unused) {
			super(in, unused);
		}

		public static final Parcelable.Creator CREATOR = new CirclePageIndicatorCycleStateCreator();
	}
}
