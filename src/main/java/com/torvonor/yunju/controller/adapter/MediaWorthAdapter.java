/*
 * Shows five fixed entries, each a label with an icon above it, and can open a guide dialog. Entry
 * i pairs mediaWorthString[i] with mediaWorthDrawable[i]; getCount follows the string array, so
 * both arrays must keep the same length and order.
 */
package com.torvonor.yunju.controller.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.controller.dialog.GuideMediaWorthDialog;

import unnamed.MediaWorthClickListener;

public class MediaWorthAdapter extends BaseAdapter {

	private TorvonorBaseActivity activity;

	public MediaWorthAdapter(TorvonorBaseActivity activity) {
		this.activity = activity;
	}

	private int[] mediaWorthString = new int[] { R.string.speaker, R.string.connotation, R.string.reputation,
			R.string.courageous, R.string.brand };
	private int[] mediaWorthDrawable = new int[] { R.drawable.suggest_corner_characteristic,
			R.drawable.suggest_corner_significance, R.drawable.suggest_corner_popular,
			R.drawable.suggest_corner_bold, R.drawable.suggest_corner_brand };

	/** 媒体价值导航对话框 */
	private GuideMediaWorthDialog guideMediaWorthDialog;
	/**
	 * The dialog is created once with its button label set, then reused; each call shows it again
	 * with the given flag.
	 */
	public final void showGuideMediaWorthDialog(int flag) {
		if (guideMediaWorthDialog == null) {
			guideMediaWorthDialog = new GuideMediaWorthDialog(activity, 1);
			guideMediaWorthDialog.setGotoText(R.string.i_know);
		}
		guideMediaWorthDialog.show(flag);
	}

	@Override
	public int getCount() {
		return mediaWorthString.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TextView tv = null;
		// The item layout's root must be a TextView, since both inflated and recycled views are
		// cast to it.
		if (view == null)
			tv = (TextView) View.inflate(activity, R.layout.item_title_view_pager, null);
		else
			tv = (TextView) view;

		tv.setText(mediaWorthString[position]);
		tv.setCompoundDrawablesWithIntrinsicBounds(0, mediaWorthDrawable[position], 0, 0);
		// A new listener carrying this adapter and the position is set on every bind, so a
		// recycled view always reports its current position.
		tv.setOnClickListener(new MediaWorthClickListener(this, position));
		return tv;
	}
}
