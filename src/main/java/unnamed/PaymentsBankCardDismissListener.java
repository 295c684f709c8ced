/*
 * Confirm callback for a PaymentsBankCardActivity dialog that just dismisses the dialog it
 * receives, ignoring the view, entered content and checkbox state.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.torvonor.yunju.controller.activity.customer.payments.PaymentsBankCardActivity;

public class PaymentsBankCardDismissListener implements ConfirmListener {
    final PaymentsBankCardActivity activity;

    public PaymentsBankCardDismissListener(PaymentsBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Dialog dialog, View view, String content, boolean checkBox) {
        dialog.dismiss();
    }
}
