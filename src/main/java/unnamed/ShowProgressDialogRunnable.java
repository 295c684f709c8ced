/*
 * Shows the activity's progress dialog, creating a ProgressLoading on first use and reusing that
 * instance on later shows. DismissProgressDialogRunnable hides it.
 */
package unnamed;

import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.view.widget.ProgressLoading;

/**
 * 显示进度对话框
 */
public class ShowProgressDialogRunnable implements Runnable {

    final TorvonorBaseActivity activity;

    public ShowProgressDialogRunnable(TorvonorBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Lazy creation keeps a single dialog per activity across repeated shows and dismisses.
        if (activity.dialogImage == null) {
            activity.dialogImage = new ProgressLoading(activity, null);
        }
        activity.dialogImage.show();
    }

}
