package com.torvonor.yunju.view;

import android.view.View;

/**
 * Clicks on the comment footer, split between its button and its text.
 */
public interface PraisesCommentsView$OnClickButtonListener {

	public void onClickButton(View view);

	public void onClickTextView(View view);
}
