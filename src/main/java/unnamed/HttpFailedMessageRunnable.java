/*
 * Applies an HTTP failure to the activity's UI. It shows the failure UI, runs the activity's own
 * failure hook, and then hides all loading for the request's option code, passing the same error
 * code and message to each call.
 */
package unnamed;

import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

import quabelia.architecture.utils.LogUtils;

public class HttpFailedMessageRunnable implements Runnable {
    final TorvonorBaseActivity activity;
    final int optionCode;
    final int eCode;
    final String message;

    public HttpFailedMessageRunnable(TorvonorBaseActivity activity, int optionCode, int eCode, String message) {
        this.activity = activity;
        this.optionCode = optionCode;
        this.eCode = eCode;
        this.message = message;
    }

    @Override
    public void run() {
        // Any exception is logged and not rethrown. If an earlier call throws, the later calls are
        // skipped, including hideAllLoading.
        try {
            activity.showHttpFailedUI(optionCode, eCode, message);
            activity.onHttpFailedUI(optionCode, eCode, message);
            activity.hideAllLoading(optionCode);
        } catch (Exception e) {
            LogUtils.defaultLog(e);
        }
    }
}
