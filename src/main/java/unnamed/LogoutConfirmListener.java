/*
 * Confirm-button callback on the settings screen that closes the dialog and then logs the user out
 * through UserSessionManager, going to the login screen.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.torvonor.yunju.controller.activity.customer.setting.SettingInfosActivity;

public class LogoutConfirmListener implements ConfirmListener {

    final SettingInfosActivity activity;

    public LogoutConfirmListener(SettingInfosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Dialog dialog, View v, String inputMessage, boolean onPassasii) {
        dialog.dismiss();
        UserSessionManager.logoutAndGoToLogin(activity);
    }
}
