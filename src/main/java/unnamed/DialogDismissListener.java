/*
 * Dismiss handler for a base dialog: it clears the dialog's front-running flag, ends the analytics
 * page under the dialog's page name, then passes the dismissal on to the dialog's own listener if
 * one is set.
 */
package unnamed;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;
import com.torvonor.yunju.controller.base.TorvonorBaseDialog;

public class DialogDismissListener implements DialogInterface.OnDismissListener {

    final TorvonorBaseDialog dialog;

    public DialogDismissListener(TorvonorBaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.dialog.isFrontRunning = false;
        MobclickAgent.onPageEnd(this.dialog.getPageName());
        if (this.dialog.onBaseDialogListener != null) {
            this.dialog.onBaseDialogListener.dismiss();
        }
    }
}
