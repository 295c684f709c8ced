/*
 * Holds one report option: its label, the TextView that shows it, a checked flag that starts false
 * by Java default, and the report dialog it belongs to.
 */
package unnamed;

import android.widget.TextView;

import com.torvonor.yunju.controller.dialog.ReportDialog;

public class ReportItem {
    public final String label;
    public final TextView titleView;
    public boolean checked;
    final ReportDialog dialog;

    public ReportItem(ReportDialog dialog, String label, TextView titleView) {
        this.dialog = dialog;
        this.label = label;
        this.titleView = titleView;
    }
}
