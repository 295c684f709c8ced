/*
 * The Runnable form of the activity's showLoading, with the message given at construction.
 * HideLoadingRunnable undoes it by calling hideLoading.
 */
package unnamed;

import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

public class ShowLoadingRunnable implements Runnable {
    final TorvonorBaseActivity activity;
    final String msg;

    public ShowLoadingRunnable(TorvonorBaseActivity activity, String msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void run() {
        activity.showLoading(msg);
    }
}
