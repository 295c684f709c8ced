/*
 * Hides the CustomToast held in the static TorvonorBaseActivity.loading field, which every
 * activity shares.
 */
package unnamed;

import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

/**
 * <pre>
 *     desc   : Toast 隐藏
 * </pre>
 */
public class DismissToastRunnable implements Runnable {

    final TorvonorBaseActivity activity;

    public DismissToastRunnable(TorvonorBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The null check covers a dismiss that runs before ShowToastRunnable has created the
        // toast. The instance stays in the field so later shows reuse it.
        if (TorvonorBaseActivity.loading != null && TorvonorBaseActivity.loading.isShowing()) {
            TorvonorBaseActivity.loading.dismiss();
        }
    }

}
