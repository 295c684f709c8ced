/*
 * On click, opens a ReportDialog on the task details activity, passing the bound view's data
 * converted to a string by FormatUtils.getString.
 */
package unnamed;

import android.view.View;

import com.torvonor.yunju.controller.dialog.ReportDialog;

class ReportClickListener implements View.OnClickListener {
    final TaskAdapterListener outer;
    final Object data;

    ReportClickListener(TaskAdapterListener outer, Object data) {
        this.outer = outer;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        new ReportDialog(outer.activity.getBaseActivity(), FormatUtils.getString(data)).show();
    }
}
