package com.torvonor.yunju.controller.dialog;

import android.view.View;

public interface MultiSelectDialog$OnItemClickListener {

	/**
	 * index is the item's position in the array given to addItem.
	 */
	void onItemClick(View view, View viewText, int index);

}
