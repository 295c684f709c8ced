/*
 * Sets the activity's isExit flag back to false. Code that reads isExit sees the reset only after
 * this has run.
 */
package unnamed;

import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

/**
 * <pre>
 *     desc   : 重置退出状态值
 * </pre>
 */
public class ResetExitRunnable implements Runnable {

    final TorvonorBaseActivity activity;

    public ResetExitRunnable(TorvonorBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.isExit = false;
    }

}
