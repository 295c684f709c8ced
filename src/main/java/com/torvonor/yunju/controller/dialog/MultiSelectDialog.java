/*
 * Full-screen translucent dialog listing text options built at runtime. Tapping the background or
 * the cancel row closes it. addItem inflates one row per string and lets an optional draw listener
 * restyle each row. It also gives each row a MultiSelectItemClickListener holding the dialog, the
 * row, its text and its index. The draw listener runs only while rows are built, so it must be set
 * before addItem to take effect.
 */
package com.torvonor.yunju.controller.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseDialog;

import quabelia.architecture.annotation.FindViewById;

import unnamed.MultiSelectItemClickListener;

public class MultiSelectDialog extends TorvonorBaseDialog {

	@FindViewById(id = R.id.rly_all_bg)
	private RelativeLayout rlyAllBg;
	@FindViewById(id = R.id.lly_addview)
	private LinearLayout llyAddView;
	@FindViewById(id = R.id.tv_cancle)
	private TextView textViewCancle;

	public MultiSelectDialog.OnItemClickListener onItemClickListener;
	private MultiSelectDialog.OnItemDrawListener onItemDrawListener;

	public MultiSelectDialog(TorvonorBaseActivity context) {
		super(context);
		this.onCreate(R.style.dialog_full_translucent);
		this.addCenterView(R.layout.dialog_multi_select, MultiSelectDialog.class);
		this.hideTopView();
		this.setBackGroundColor(R.color.text_main);
		// Registered by hand because the annotations on these two fields do not request click
		// handling.
		rlyAllBg.setOnClickListener(this);
		textViewCancle.setOnClickListener(this);
		this.initOnBaseDialogListener();
	}

	@Override
	public String getPageName() {
		return "多选弹窗";
	}

	/**
	 * 添加项目
	 */
	public void addItem(String... items) {
		// Old rows are removed first, so each call replaces the list rather than adding to it; a
		// call with no strings leaves it empty.
		llyAddView.removeAllViews();
		for (int i = 0; i < items.length; i++) {
			final String item = items[i];
			View view = View.inflate(getBaseActivity(),
					R.layout.item_multi_select_dialog, null);
			final View viewDivide = view.findViewById(R.id.view_divide);
			final TextView textViewItem = (TextView) view
					.findViewById(R.id.tv_item);
			// The first row has no divider, so dividers appear only between rows; three items give
			// two dividers.
			viewDivide.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
			textViewItem.setText(item);
			textViewItem
					.setOnClickListener(new MultiSelectItemClickListener(
							this, view, textViewItem, i));
			// Optional hook, called after the text and click listener are set and before the row
			// is added.
			if (onItemDrawListener != null) {
				onItemDrawListener.onItemDraw(view, textViewItem, i);
			}
			llyAddView.addView(view);
		}
	}

	public MultiSelectDialog.OnItemClickListener getOnItemClickListener() {
		return onItemClickListener;
	}

	public MultiSelectDialog.OnItemDrawListener getOnItemDrawListener() {
		return onItemDrawListener;
	}

	/**
	 * Lets callers change the cancel row, for example its text.
	 */
	public TextView getTextViewCancle() {
		return textViewCancle;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rly_all_bg:
		case R.id.tv_cancle:
			dismiss();
			break;

		default:
			super.onClick(v);
			break;
		}
	}

	public void setOnItemClickListener(
			MultiSelectDialog.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public void setOnItemDrawListener(
			MultiSelectDialog.OnItemDrawListener onItemDrawListener) {
		this.onItemDrawListener = onItemDrawListener;
	}

	public interface OnItemClickListener {

		void onItemClick(View view, View viewText, int index);

	}

	public interface OnItemDrawListener {

		void onItemDraw(View view, View viewText, int index);

	}
}
