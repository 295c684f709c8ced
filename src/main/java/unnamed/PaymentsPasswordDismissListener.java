/*
 * On confirm, clears the activity's editTextPassword value and then dismisses the dialog, the same
 * two steps as PaymentsPasswordClearListener. The other arguments are ignored.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.torvonor.yunju.controller.activity.customer.payments.PaymentsPasswordActivity;

/**
 * 资金密码清除监听器
 */
public class PaymentsPasswordDismissListener implements ConfirmListener {
    final PaymentsPasswordActivity activity;

    public PaymentsPasswordDismissListener(PaymentsPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Dialog dialog, View view, String content, boolean checkBox) {
        this.activity.editTextPassword.clearPasswordValue();
        dialog.dismiss();
    }
}
