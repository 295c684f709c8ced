/*
 * Passes a progress update, current out of total, to the activity's onProgressUI. Any exception is
 * logged and swallowed, so a failing update never leaves run.
 */
package unnamed;

import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

import quabelia.architecture.utils.LogUtils;

public class ProgressUiRunnable implements Runnable {
    final TorvonorBaseActivity activity;
    final int current;
    final int total;

    public ProgressUiRunnable(TorvonorBaseActivity activity, int current, int total) {
        this.activity = activity;
        this.current = current;
        this.total = total;
    }

    @Override
    public void run() {
        try {
            activity.onProgressUI(current, total);
        } catch (Exception e) {
            LogUtils.defaultLog(e);
        }
    }
}
