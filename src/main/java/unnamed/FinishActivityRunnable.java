/*
 * Finishes the given GamePageActivity when run, so closing it can be posted as a task.
 */
package unnamed;

import com.torvonor.yunju.controller.activity.GamePageActivity;

public class FinishActivityRunnable implements Runnable {

    final GamePageActivity activity;

    public FinishActivityRunnable(GamePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }

}
