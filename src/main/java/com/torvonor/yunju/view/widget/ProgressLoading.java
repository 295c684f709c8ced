package com.torvonor.yunju.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 模态的加载框: 转圈的进度条, 下面是可选的文字
 */
public class ProgressLoading extends Dialog {

	private final TextView textViewMessage;

	public ProgressLoading(Context context, String message) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setCanceledOnTouchOutside(false);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.addView(new ProgressBar(context));
		textViewMessage = new TextView(context);
		textViewMessage.setTextColor(Color.WHITE);
		layout.addView(textViewMessage);
		setContentView(layout);
		setMessage(message);
	}

	/**
	 * 文字为空时只显示进度条
	 */
	public void setMessage(String message) {
		textViewMessage.setText(message);
		textViewMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
	}
}
