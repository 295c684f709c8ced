/*
 * On confirm, clears the password already typed into the activity's editTextPassword, then
 * dismisses the dialog. The view, content and checkbox arguments are ignored.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.torvonor.yunju.controller.activity.customer.payments.PaymentsPasswordActivity;

/**
 * 资金密码确定监听器
 */
public class PaymentsPasswordClearListener implements ConfirmListener {
    final PaymentsPasswordActivity activity;

    public PaymentsPasswordClearListener(PaymentsPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Dialog dialog, View view, String content, boolean checkBox) {
        this.activity.editTextPassword.clearPasswordValue();
        dialog.dismiss();
    }
}
