package com.torvonor.yunju.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ProgressLoadingLoop;

/**
 * 整页的加载动画: 前景图从下往上逐渐盖住背景图, 盖满后重新开始。
 * setImageView后由ProgressLoadingLoop在后台线程每50ms推进一次, 直到stopAnimation。
 */
public class ProgressLoadingView extends View {

	// 前景图分几步盖满
	private static final int STEPS = 20;

	/** 为true时动画线程结束 */
	public volatile boolean isBreak = true;

	private Drawable backDrawable;
	private Drawable frontDrawable;
	// 前景图已显示的步数, 0..STEPS
	private volatile int frontStep;

	public ProgressLoadingView(Context context) {
		super(context);
	}

	public ProgressLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置背景图和前景图, 并开始动画
	 */
	public void setImageView(int backRes, int frontRes) {
		backDrawable = getResources().getDrawable(backRes);
		frontDrawable = getResources().getDrawable(frontRes);
		frontStep = 0;
		if (isBreak) {
			isBreak = false;
			new Thread(new ProgressLoadingLoop(this)).start();
		}
	}

	/**
	 * 前景图向上推进一步, 盖满后从头开始
	 */
	public void updateTheFrontTop() {
		frontStep = (frontStep + 1) % (STEPS + 1);
	}

	public void stopAnimation() {
		isBreak = true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (backDrawable == null) {
			return;
		}
		// 图片按原始大小居中, 没有原始大小时充满view
		int width = backDrawable.getIntrinsicWidth() > 0 ? backDrawable.getIntrinsicWidth() : getWidth();
		int height = backDrawable.getIntrinsicHeight() > 0 ? backDrawable.getIntrinsicHeight() : getHeight();
		int left = (getWidth() - width) / 2;
		int top = (getHeight() - height) / 2;
		backDrawable.setBounds(left, top, left + width, top + height);
		backDrawable.draw(canvas);
		frontDrawable.setBounds(left, top, left + width, top + height);
		canvas.save();
		canvas.clipRect(left, top + height - height * frontStep / STEPS, left + width, top + height);
		frontDrawable.draw(canvas);
		canvas.restore();
	}
}
