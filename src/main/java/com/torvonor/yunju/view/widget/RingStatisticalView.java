/*
 * Draws a ring chart as stroked arcs, one per RingData entry, laid end to end from startAngle in
 * the direction Canvas.drawArc sweeps for positive angles. Callers either change the list from
 * getRingData and then call notifyDataSetChanged, or pass a new list to updateRingData, which
 * copies it into the view's own list and redraws. Each arc spans its proportion over max of 360
 * degrees, shortened by paddingAngle to leave a gap before the next arc.
 */
package com.torvonor.yunju.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import unnamed.ResourceUtils;

@SuppressLint("DrawAllocation")
public class RingStatisticalView extends View {
	/**
	 * Owned by the view: updateRingData copies entries into this list rather than replacing it, so
	 * a list returned by getRingData earlier stays the live one.
	 */
	private ArrayList<RingData> ringData = new ArrayList<RingData>();
	/**
	 * Degrees cut from the end of each arc; the next arc still starts after the full sweep, so
	 * this becomes the visible gap.
	 */
	private float paddingAngle = 5;
	/**
	 * Degrees where the first arc begins, measured as Canvas.drawArc does, with 0 at three
	 * o'clock.
	 */
	private float startAngle = 225;
	private Paint paint;

	public RingStatisticalView(Context context) {
		super(context);
		init();
	}

	public RingStatisticalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RingStatisticalView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		paint = new Paint();
		paint.setAntiAlias(true); // 设置画笔的锯齿效果
		paint.setStyle(Paint.Style.STROKE);
	}

	public ArrayList<RingData> getRingData() {
		return ringData;
	}

	public void notifyDataSetChanged() {
		this.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (ringData != null && ringData.size() > 0) {
			final int width = this.getWidth();
			float arcStartAngle = startAngle;
			float arcSweepAngle;
			RectF oval;
			for (RingData d : ringData) {
				// For example proportion 30 and max 100 give 108 degrees; with padding 5 the arc
				// is drawn over 103 degrees, and from 225 the next arc starts at 333.
				arcSweepAngle = 360 * d.proportion / d.max;
				// Entries with a zero or negative sweep draw nothing and do not move the start
				// angle.
				if (arcSweepAngle > 0) {
					paint.setStrokeWidth(d.roundWidth);
					paint.setColor(ResourceUtils.getColor2(d.color));
					float inset = d.roundWidth / 2;
					// Only the width is used, so the ring fits a width-sized square; insetting by
					// half the stroke keeps the stroke inside it.
					oval = new RectF(inset, inset, width - inset, width - inset);
					canvas.drawArc(oval, arcStartAngle, arcSweepAngle - paddingAngle, false, paint);
					arcStartAngle += arcSweepAngle;
				}
			}
		}
	}

	public void setPaddingAngle(float paddingAngle) {
		this.paddingAngle = paddingAngle;
	}

	public void setStartAngle(float startAngle) {
		this.startAngle = startAngle;
	}

	public void updateRingData(ArrayList<RingData> ringData) {
		this.ringData.clear();
		this.ringData.addAll(ringData);
		this.notifyDataSetChanged();
	}

	public static class RingData {
		int color;
		/** 比例值，范围 0~max 之间 **/
		float proportion;
		/** 最大值 **/
		float max;
		/** 圆环宽度 **/
		float roundWidth;

		public RingData(int color, float proportion, float max, float roundWidth) {
			this.color = color;
			this.proportion = proportion;
			this.max = max;
			this.roundWidth = roundWidth;
		}

		public int getColor() {
			return color;
		}

		public float getMax() {
			return max;
		}

		public float getProportion() {
			return proportion;
		}

		public void setColor(int color) {
			this.color = color;
		}

		public void setMax(float max) {
			this.max = max;
		}

		public void setProportion(float proportion) {
			this.proportion = proportion;
		}
	}
}
