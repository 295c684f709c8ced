/*
 * Finishes the given SplashActivity when run, so closing it can be posted as a task.
 */
package unnamed;

import com.torvonor.yunju.controller.activity.SplashActivity;

public class FinishSplashRunnable implements Runnable {
    final SplashActivity activity;

    public FinishSplashRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
