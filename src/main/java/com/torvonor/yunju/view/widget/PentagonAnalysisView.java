package com.torvonor.yunju.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torvonor.yunju.R;

import unnamed.PentagonDataObserver;
import unnamed.ResourceUtils;

/**
 * 多维度雷达图：中心画出同心的多边形网格和轴线，数据多边形的每个顶点在对应轴上按radiusFactor（0到1）取长度；
 * adapter的每一项作为子视图放在对应轴的外端，第一条轴朝上，按顺时针排列。
 */
public class PentagonAnalysisView extends ViewGroup {
	/** 网格的层数 */
	private static final int GRID_LEVELS = 4;

	private BaseAdapter adapter;
	private float[] radiusFactor;
	private int childWidth, childHeight;
	private PentagonDataObserver dataObserver;
	private Paint gridPaint;
	private Paint dataPaint;
	private Paint dataStrokePaint;
	private final Path path = new Path();

	public PentagonAnalysisView(Context context) {
		super(context);
		init(context);
	}

	public PentagonAnalysisView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setWillNotDraw(false);
		float density = context.getResources().getDisplayMetrics().density;
		childWidth = childHeight = (int) (40 * density);
		gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		gridPaint.setStyle(Style.STROKE);
		gridPaint.setStrokeWidth(density);
		gridPaint.setColor(ResourceUtils.getColor2(R.color.light_gray));
		int color = ResourceUtils.getColor2(R.color.common_tab_selected);
		dataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		dataPaint.setStyle(Style.FILL);
		dataPaint.setColor(color);
		dataPaint.setAlpha(0x66);
		dataStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		dataStrokePaint.setStyle(Style.STROKE);
		dataStrokePaint.setStrokeWidth(2 * density);
		dataStrokePaint.setColor(color);
	}

	/**
	 * 每个子视图（图标）的大小，单位px
	 */
	public void setChildSize(int width, int height) {
		childWidth = width;
		childHeight = height;
		requestLayout();
	}

	/**
	 * adapter给出各轴的图标，radiusFactor给出各轴的值（0到1），两者数量应相同
	 */
	public void setAdapter(BaseAdapter adapter, float[] radiusFactor) {
		if (this.adapter != null && dataObserver != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		this.radiusFactor = radiusFactor;
		dataObserver = new PentagonDataObserver(this);
		adapter.registerDataSetObserver(dataObserver);
		initView();
	}

	/**
	 * 按adapter重新创建子视图并重绘
	 */
	public void initView() {
		removeAllViews();
		if (adapter != null) {
			for (int i = 0; i < adapter.getCount(); i++) {
				addView(adapter.getView(i, null, this), new LayoutParams(childWidth, childHeight));
			}
		}
		requestLayout();
		invalidate();
	}

	private int getSides() {
		return adapter == null ? 0 : adapter.getCount();
	}

	/** 多边形的半径：四周留出子视图的位置 */
	private float getRadius() {
		return Math.min(getWidth() - 2 * childWidth, getHeight() - 2 * childHeight) / 2f;
	}

	/** 第i条轴的角度（弧度），第一条朝上 */
	private double getAngle(int i) {
		return -Math.PI / 2 + 2 * Math.PI * i / getSides();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? width
				: MeasureSpec.getSize(heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// 子视图的中心在多边形顶点外半个子视图的位置
		float distance = getRadius() + Math.max(childWidth, childHeight) / 2f;
		for (int i = 0; i < getChildCount(); i++) {
			double angle = getAngle(i);
			int x = (int) (cx + distance * Math.cos(angle)) - childWidth / 2;
			int y = (int) (cy + distance * Math.sin(angle)) - childHeight / 2;
			getChildAt(i).layout(x, y, x + childWidth, y + childHeight);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int sides = getSides();
		float radius = getRadius();
		if (sides < 3 || radius <= 0) {
			return;
		}
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// 网格
		for (int level = 1; level <= GRID_LEVELS; level++) {
			float r = radius * level / GRID_LEVELS;
			path.reset();
			for (int i = 0; i < sides; i++) {
				float x = (float) (cx + r * Math.cos(getAngle(i)));
				float y = (float) (cy + r * Math.sin(getAngle(i)));
				if (i == 0) {
					path.moveTo(x, y);
				} else {
					path.lineTo(x, y);
				}
			}
			path.close();
			canvas.drawPath(path, gridPaint);
		}
		for (int i = 0; i < sides; i++) {
			canvas.drawLine(cx, cy, (float) (cx + radius * Math.cos(getAngle(i))),
					(float) (cy + radius * Math.sin(getAngle(i))), gridPaint);
		}
		if (radiusFactor == null) {
			return;
		}
		// 数据
		path.reset();
		for (int i = 0; i < sides; i++) {
			float factor = radiusFactor[i];
			float x = (float) (cx + radius * factor * Math.cos(getAngle(i)));
			float y = (float) (cy + radius * factor * Math.sin(getAngle(i)));
			if (i == 0) {
				path.moveTo(x, y);
			} else {
				path.lineTo(x, y);
			}
		}
		path.close();
		canvas.drawPath(path, dataPaint);
		canvas.drawPath(path, dataStrokePaint);
	}
}
