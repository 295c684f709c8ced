package com.torvonor.yunju.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import unnamed.CirclePageIndicatorStateCreator;

/**
 * ViewPager的圆点指示器：每页一个圆点，当前页的圆点用填充色画出，滑动时跟随移动（snap为true时只在换页后跳到新位置）。
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
	protected float radius;
	protected final Paint paintPageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected final Paint paintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected final Paint paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected ViewPager viewPager;
	protected int currentPage;
	protected int snapPage;
	protected float pageOffset;
	protected int scrollState;
	protected boolean centered = true;
	protected boolean snap;

	public CirclePageIndicator(Context context) {
		super(context);
		init(context);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		radius = 3 * density;
		paintPageFill.setStyle(Style.FILL);
		paintPageFill.setColor(0x00000000);
		paintStroke.setStyle(Style.STROKE);
		paintStroke.setColor(0xFFDDDDDD);
		paintStroke.setStrokeWidth(density);
		paintFill.setStyle(Style.FILL);
		paintFill.setColor(0xFFFFFFFF);
	}

	public void setCentered(boolean centered) {
		this.centered = centered;
		invalidate();
	}

	public void setSnap(boolean snap) {
		this.snap = snap;
		invalidate();
	}

	public void setFillColor(int fillColor) {
		paintFill.setColor(fillColor);
		invalidate();
	}

	public void setStrokeColor(int strokeColor) {
		paintStroke.setColor(strokeColor);
		invalidate();
	}

	public void setViewPager(ViewPager view) {
		if (viewPager == view) {
			return;
		}
		if (viewPager != null) {
			viewPager.removeOnPageChangeListener(this);
		}
		viewPager = view;
		viewPager.addOnPageChangeListener(this);
		currentPage = snapPage = toPage(viewPager.getCurrentItem());
		requestLayout();
		invalidate();
	}

	/**
	 * 圆点的数量
	 */
	protected int getCount() {
		return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
	}

	/**
	 * ViewPager的位置对应的圆点
	 */
	protected int toPage(int position) {
		return position;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getCount();
		if (count == 0) {
			return;
		}
		float threeRadius = radius * 3;
		float shortOffset = getPaddingTop() + radius;
		float longOffset = getPaddingLeft() + radius;
		if (centered) {
			longOffset += (getWidth() - getPaddingLeft() - getPaddingRight()) / 2.0f - count * threeRadius / 2.0f;
		}
		float pageFillRadius = radius;
		if (paintStroke.getStrokeWidth() > 0) {
			pageFillRadius -= paintStroke.getStrokeWidth() / 2.0f;
		}
		for (int i = 0; i < count; i++) {
			float dx = longOffset + i * threeRadius;
			if (paintPageFill.getAlpha() > 0) {
				canvas.drawCircle(dx, shortOffset, pageFillRadius, paintPageFill);
			}
			if (pageFillRadius != radius) {
				canvas.drawCircle(dx, shortOffset, radius, paintStroke);
			}
		}
		float cx = (snap ? snapPage : currentPage) * threeRadius;
		if (!snap) {
			cx += pageOffset * threeRadius;
		}
		canvas.drawCircle(longOffset + cx, shortOffset, radius, paintFill);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getCount();
		int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + (count - 1) * radius + 1);
		int height = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 1);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		scrollState = state;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		currentPage = toPage(position);
		pageOffset = positionOffset;
		invalidate();
	}

	@Override
	public void onPageSelected(int position) {
		if (snap || scrollState == ViewPager.SCROLL_STATE_IDLE) {
			currentPage = snapPage = toPage(position);
			invalidate();
		}
	}

	/**
	 * 保存状态用的对象，子类可以换成自己的SavedState
	 */
	protected SavedState createSavedState(Parcelable superState) {
		return new SavedState(superState);
	}

	@Override
	public Parcelable onSaveInstanceState() {
		SavedState savedState = createSavedState(super.onSaveInstanceState());
		savedState.currentPage = currentPage;
		return savedState;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		currentPage = snapPage = savedState.currentPage;
		requestLayout();
	}

	public static class SavedState extends View.BaseSavedState {
		public int currentPage;

		public SavedState(Parcelable superState) {
			super(superState);
		}

		public SavedState(Parcel in, ClassLoader unused) {
			super(in);
			currentPage = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(currentPage);
		}

		public static final Parcelable.Creator CREATOR = new CirclePageIndicatorStateCreator();
	}
}
