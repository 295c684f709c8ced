/*
 * Confirm callback on the settings screen that only dismisses the dialog and ignores the input
 * text, view and flag.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.torvonor.yunju.controller.activity.customer.setting.SettingInfosActivity;

public class SettingInfosCancelListener implements ConfirmListener {

    final SettingInfosActivity activity;

    public SettingInfosCancelListener(SettingInfosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Dialog dialog, View v, String inputMessage, boolean onPassasii) {
        dialog.dismiss();
    }
}
