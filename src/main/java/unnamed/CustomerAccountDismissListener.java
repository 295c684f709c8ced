/*
 * Confirm callback for a CustomerAccountActivity dialog that just dismisses the dialog it
 * receives, ignoring the view, entered content and checkbox state.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.torvonor.yunju.controller.activity.customer.payments.CustomerAccountActivity;

public class CustomerAccountDismissListener implements ConfirmListener {
    final CustomerAccountActivity activity;

    public CustomerAccountDismissListener(CustomerAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Dialog dialog, View view, String content, boolean checkBox) {
        dialog.dismiss();
    }
}
