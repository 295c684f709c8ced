package com.torvonor.yunju.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 6位数字的支付密码框：画成6个格子，每输入一位显示一个圆点；输满6位回调onCompleted，删除时回调onDeleted。
 */
public class PasswordEditText extends EditText {
	private static final int PASSWORD_LENGTH = 6;

	private OnPasswordEditTextListener onPasswordEditTextListener;
	private Paint borderPaint;
	private Paint dotPaint;

	public PasswordEditText(Context context) {
		super(context);
		init(context);
	}

	public PasswordEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		setFilters(new InputFilter[] { new InputFilter.LengthFilter(PASSWORD_LENGTH) });
		setCursorVisible(false);
		setLongClickable(false);
		setBackgroundColor(Color.WHITE);
		borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		borderPaint.setStyle(Style.STROKE);
		borderPaint.setStrokeWidth(density);
		borderPaint.setColor(0xFFCCCCCC);
		dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		dotPaint.setStyle(Style.FILL);
		dotPaint.setColor(Color.BLACK);
	}

	public void setOnPasswordEditTextListener(OnPasswordEditTextListener onPasswordEditTextListener) {
		this.onPasswordEditTextListener = onPasswordEditTextListener;
	}

	/**
	 * 清空已输入的密码
	 */
	public void clearPasswordValue() {
		setText("");
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		if (onPasswordEditTextListener == null) {
			return;
		}
		if (lengthAfter < lengthBefore) {
			onPasswordEditTextListener.onDeleted(text.toString());
		} else if (lengthAfter > lengthBefore && text.length() == PASSWORD_LENGTH) {
			onPasswordEditTextListener.onCompleted(text.toString());
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 不画文字本身，只画格子和圆点
		float strokeWidth = borderPaint.getStrokeWidth();
		float cellWidth = (getWidth() - strokeWidth) / PASSWORD_LENGTH;
		float height = getHeight() - strokeWidth;
		float half = strokeWidth / 2;
		canvas.drawRect(half, half, getWidth() - half, getHeight() - half, borderPaint);
		for (int i = 1; i < PASSWORD_LENGTH; i++) {
			canvas.drawLine(half + i * cellWidth, half, half + i * cellWidth, half + height, borderPaint);
		}
		float radius = Math.min(cellWidth, height) / 8;
		for (int i = 0; i < length(); i++) {
			canvas.drawCircle(half + (i + 0.5f) * cellWidth, getHeight() / 2f, radius, dotPaint);
		}
	}

	/**
	 * 密码输入的监听
	 */
	public interface OnPasswordEditTextListener {
		/** 输满6位 */
		void onCompleted(String password);

		/** 删除了一位或清空 */
		void onDeleted(String password);
	}
}
