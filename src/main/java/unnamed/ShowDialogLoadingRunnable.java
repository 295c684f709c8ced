/*
 * The Runnable form of showDialogLoading, with the message fixed at construction.
 * HideDialogLoadingRunnable undoes it by calling hideDialogLoading.
 */
package unnamed;

import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

/**
 * <pre>
 *     desc   : 显示加载对话框
 * </pre>
 */
public class ShowDialogLoadingRunnable implements Runnable {

    final TorvonorBaseActivity activity;
    final String msg;

    public ShowDialogLoadingRunnable(TorvonorBaseActivity activity, String msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void run() {
        activity.showDialogLoading(msg);
    }

}
