/*
 * Adds a footer to a ListView and offers setters for its image, text and button. The constructor
 * inflates the footer, binds the annotated fields and attaches the footer at once. setDividePager
 * installs ListFooterScrollListener, built with the Paginator, as the list's scroll listener.
 * onScrollListener and itemTotalCount are only stored here.
 */
package com.torvonor.yunju.view;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

import quabelia.architecture.annotation.FindViewById;

import unnamed.ListFooterScrollListener;
import unnamed.Paginator;
import unnamed.ReflectionHelper;

/**
 * 在列表中添加的尾部
 */
public class ListFooterView {
	@FindViewById(id = R.id.rlyAllView)
	private RelativeLayout rlyAllView;
	@FindViewById(id = R.id.llyView)
	private LinearLayout llyView;
	@FindViewById(id = R.id.imageView)
	private ImageView imageView;
	@FindViewById(id = R.id.textView)
	private TextView textView;
	@FindViewById(id = R.id.button)
	private Button button;

	private ViewGroup footerView;
	private ListView listView;
	public AbsListView.OnScrollListener onScrollListener;
	public int itemTotalCount = 0;

	public ListFooterView(TorvonorBaseActivity activity, ListView listView) {
		this.listView = listView;
		footerView = (ViewGroup) View.inflate(
				activity,
				R.layout.sliding_menu_left_tab_text_footer,
				null);
		ReflectionHelper.initFindViewById(footerView, this);
		// On Android versions before 4.4, ListView requires footers to be added before setAdapter,
		// so on those versions this object must be created before the list gets its adapter.
		this.listView.addFooterView(footerView);
	}

	public void setButtonOnClickListener(View.OnClickListener onClickListener) {
		// Shows the button whatever its previous state, then sets the listener.
		if (button.getVisibility() != View.VISIBLE) {
			button.setVisibility(View.VISIBLE);
		}
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(onClickListener);
	}

	public void setButtonStringOnClickListener(int resid, View.OnClickListener onClickListener) {
		setButtonOnClickListener(onClickListener);
		button.setText(resid);
	}

	public void setButtonStringOnClickListener(String initStr, View.OnClickListener onClickListener) {
		setButtonOnClickListener(onClickListener);
		button.setText(initStr);
	}

	/**
	 * ListView keeps a single scroll listener, so this replaces any listener set earlier;
	 * setOnScrollListener below only stores a listener and does not attach it.
	 */
	public void setDividePager(Paginator paginator) {
		listView.setOnScrollListener(new ListFooterScrollListener(this, paginator));
	}

	public void setImageViewResource(int resid) {
		if (imageView.getVisibility() != View.VISIBLE) {
			imageView.setVisibility(View.VISIBLE);
		}
		imageView.setImageResource(resid);
	}

	public void setItemTotalCount(int itemTotalCount) {
		this.itemTotalCount = itemTotalCount;
	}

	public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	public void setTextViewOnClickListener(View.OnClickListener onClickListener) {
		textView.setOnClickListener(onClickListener);
	}

	public void setTextViewString(int resid) {
		textView.setText(resid);
	}

	/**
	 * textColor here is a color value, not a resource id.
	 */
	public void setTextViewString(int resid, int textColor) {
		textView.setText(resid);
		textView.setTextColor(textColor);
	}

	public void setTextViewString(int resid, ColorStateList textColor) {
		textView.setText(resid);
		textView.setTextColor(textColor);
	}

	public void setTextViewString(String initStr) {
		textView.setText(initStr);
	}

	public void setVisibility(int visibility) {
		// Only the inner llyView changes; the footer stays attached to the list and rlyAllView is
		// not touched.
		if (llyView.getVisibility() != visibility) {
			llyView.setVisibility(visibility);
		}
	}

	public void setVisibility(int imageViewVisibility, int textViewVisibility, int buttonVisibility) {
		// Each child changes only when its current visibility differs; passing GONE, VISIBLE, GONE
		// leaves only the text showing.
		if (imageView.getVisibility() != imageViewVisibility) {
			imageView.setVisibility(imageViewVisibility);
		}
		if (textView.getVisibility() != textViewVisibility) {
			textView.setVisibility(textViewVisibility);
		}
		if (button.getVisibility() != buttonVisibility) {
			button.setVisibility(buttonVisibility);
		}
	}
}
