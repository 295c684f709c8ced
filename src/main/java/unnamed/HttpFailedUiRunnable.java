/*
 * Runs the same failure sequence as HttpFailedMessageRunnable with an empty message:
 * showHttpFailedUI, then onHttpFailedUI, then hideAllLoading for the option code.
 */
package unnamed;

import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

import quabelia.architecture.utils.LogUtils;

public class HttpFailedUiRunnable implements Runnable {
    final TorvonorBaseActivity activity;
    final int optionCode;
    final int eCode;

    public HttpFailedUiRunnable(TorvonorBaseActivity activity, int optionCode, int eCode) {
        this.activity = activity;
        this.optionCode = optionCode;
        this.eCode = eCode;
    }

    @Override
    public void run() {
        // Exceptions are logged and not rethrown. If an earlier call throws, the loading
        // indicators for this option code stay up.
        try {
            activity.showHttpFailedUI(optionCode, eCode, "");
            activity.onHttpFailedUI(optionCode, eCode, "");
            activity.hideAllLoading(optionCode);
        } catch (Exception e) {
            LogUtils.defaultLog(e);
        }
    }
}
