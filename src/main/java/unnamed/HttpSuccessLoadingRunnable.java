/*
 * Applies an HTTP success to the activity's UI. It passes the option code and message to
 * onHttpSuccessUI and then hides all loading tied to that option code.
 */
package unnamed;

import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

import quabelia.architecture.utils.LogUtils;

public class HttpSuccessLoadingRunnable implements Runnable {
    final TorvonorBaseActivity activity;
    final int optionCode;
    final String message;

    public HttpSuccessLoadingRunnable(TorvonorBaseActivity activity, int optionCode, String message) {
        this.activity = activity;
        this.optionCode = optionCode;
        this.message = message;
    }

    @Override
    public void run() {
        // A throw from onHttpSuccessUI is only logged, and it skips hideAllLoading, so the loading
        // stays visible.
        try {
            activity.onHttpSuccessUI(optionCode, message);
            activity.hideAllLoading(optionCode);
        } catch (Exception e) {
            LogUtils.defaultLog(e);
        }
    }
}
