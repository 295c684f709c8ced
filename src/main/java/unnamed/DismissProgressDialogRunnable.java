/*
 * Dismisses the activity's progress dialog, which ShowProgressDialogRunnable creates.
 */
package unnamed;

import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

/**
 * @see ShowProgressDialogRunnable
 */
public class DismissProgressDialogRunnable implements Runnable {

    final TorvonorBaseActivity activity;

    public DismissProgressDialogRunnable(TorvonorBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The null check covers a dismiss that runs before any show. The dialog object is kept,
        // not cleared, so the next show reuses it.
        if (activity.dialogImage != null && activity.dialogImage.isShowing()) {
            activity.dialogImage.dismiss();
        }
    }

}
