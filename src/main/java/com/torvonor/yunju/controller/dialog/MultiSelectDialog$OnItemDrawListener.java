package com.torvonor.yunju.controller.dialog;

import android.view.View;

public interface MultiSelectDialog$OnItemDrawListener {

	/**
	 * Called once per row before the row is added to the dialog.
	 */
	void onItemDraw(View view, View viewText, int index);

}
