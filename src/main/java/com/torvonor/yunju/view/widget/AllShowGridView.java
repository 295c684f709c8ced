/*
 * A GridView that measures itself tall enough to show every row by replacing the parent's height
 * limit with a very large AT_MOST bound, and hides its own vertical scroll bar.
 */
package com.torvonor.yunju.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class AllShowGridView extends GridView {

	public AllShowGridView(Context context) {
		super(context);
		init();
	}
	
	public AllShowGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AllShowGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init(){
		setVerticalScrollBarEnabled(false);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// largest size a MeasureSpec can hold, so every row is measured
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// Only the height spec is replaced; the parent's width spec passes through unchanged, so
		// the columns still fit the given width.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
