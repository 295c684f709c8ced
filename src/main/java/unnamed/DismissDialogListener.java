/*
 * Confirm callback for the project details screen that only dismisses the dialog it is given. It
 * leaves the held activity alone.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.torvonor.yunju.controller.activity.project.TorvonorProjectDetailsActivity;

public class DismissDialogListener implements ConfirmListener {

    final TorvonorProjectDetailsActivity activity;

    public DismissDialogListener(TorvonorProjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Dialog dialog, View view, String filter, boolean isPrivate) {
        dialog.dismiss();
    }
}
