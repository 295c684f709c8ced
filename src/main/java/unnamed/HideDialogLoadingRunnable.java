/*
 * Lets a caller hand the activity's hideDialogLoading call to a thread or handler as a Runnable.
 * It is the counterpart of ShowDialogLoadingRunnable.
 */
package unnamed;

import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

/**
 * <pre>
 *     desc   : 隐藏加载对话框
 * </pre>
 */
public class HideDialogLoadingRunnable implements Runnable {

    final TorvonorBaseActivity activity;

    public HideDialogLoadingRunnable(TorvonorBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideDialogLoading();
    }

}
