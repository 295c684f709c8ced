/*
 * Handles the password dialog's confirm on the settings screen. Empty input shows a toast and
 * reopens the soft keyboard; otherwise the text is stored on the activity and then checked.
 */
package unnamed;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.setting.SettingInfosActivity;

import quabelia.architecture.utils.ScreenUtils;

public class PasswordConfirmListener implements ConfirmListener {

    final SettingInfosActivity activity;

    public PasswordConfirmListener(SettingInfosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Dialog dialog, View v, String inputMessage, boolean onPassasii) {
        // The dialog is not dismissed on either branch, so an empty entry leaves it open for
        // another try.
        if (TextUtils.isEmpty(inputMessage)) {
            DialogUtils.showToast(activity, 0, activity.getStringMethod(R.string.toast_password_cannot_be_empty));
            ScreenUtils.showSoftKeyboard();
        } else {
            activity.password = inputMessage;
            activity.checkPasswordIsRight(activity.password);
        }
    }
}
