/*
 * Click listener bound to one row of the multi-select dialog: on click it passes the row view,
 * text view and position it was built with, not the clicked view, to the dialog's item listener if
 * one is set.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.torvonor.yunju.controller.dialog.MultiSelectDialog;

public class MultiSelectItemClickListener implements View.OnClickListener {
	
	final MultiSelectDialog dialog;
	final View view;
	final TextView textView;
	final int position;

	public MultiSelectItemClickListener(MultiSelectDialog dialog, View view, TextView textView, int position) {
		this.dialog = dialog;
		this.view = view;
		this.textView = textView;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
	    if (dialog.onItemClickListener != null) {
	    	dialog.onItemClickListener.onItemClick(view, textView, position);
        }
	}

}
