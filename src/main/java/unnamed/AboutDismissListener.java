/*
 * Confirm-button callback for a dialog on the about screen; it only dismisses the dialog and
 * ignores the input text, view and flag.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.torvonor.yunju.controller.activity.customer.setting.TorvonorAboutActivity;

public class AboutDismissListener implements ConfirmListener {

    final TorvonorAboutActivity activity;

    public AboutDismissListener(TorvonorAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Dialog dialog, View v, String inputMessage, boolean onPassasii) {
        dialog.dismiss();
    }
}
