/*
 * Confirm callback on the settings screen that only closes the dialog; the input text, view and
 * flag are not read.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.torvonor.yunju.controller.activity.customer.setting.SettingInfosActivity;

public class SettingInfosDismissListener implements ConfirmListener {

    final SettingInfosActivity activity;

    public SettingInfosDismissListener(SettingInfosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Dialog dialog, View v, String inputMessage, boolean onPassasii) {
        dialog.dismiss();
    }
}
