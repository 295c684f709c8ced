/*
 * Runs when the user confirms clearing the cache from the about screen. It closes the dialog and
 * clears the cache. On success it reports the amount freed and shows the remaining size in the
 * activity's cache text view.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.setting.TorvonorAboutActivity;

import java.text.MessageFormat;

public class CacheClearListener implements ConfirmListener {

    final TorvonorAboutActivity activity;
    final long endTime;

    public CacheClearListener(TorvonorAboutActivity activity, long endTime) {
        this.activity = activity;
        this.endTime = endTime;
    }

    @Override
    public void onConfirm(Dialog dialog, View v, String inputMessage, boolean onPassasii) {
        // The dialog is dismissed first, so it closes whether or not the clear succeeds; on
        // failure nothing else happens.
        dialog.dismiss();
        if (CacheUtils.clearCache()) {
            long m = CacheUtils.getCacheSize();
            // The freed amount is endTime minus the size m read after clearing. For example,
            // endTime 5000 and m 1000 put formatSize(4000) into the success message.
            String msg = MessageFormat.format(
                    activity.getStringMethod(R.string.dialog_clear_message_success),
                    CacheUtils.formatSize(endTime - m));
            DialogUtils.showToast(activity.getBaseActivity(), R.drawable.hint_alert_success, msg);
            activity.textViewCache.setText(CacheUtils.formatSize(m));
        }
    }
}
