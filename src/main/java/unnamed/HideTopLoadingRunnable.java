/*
 * The Runnable form of the activity's hideTopLoading call, paired with ShowTopLoadingRunnable. It
 * holds only the target activity.
 */
package unnamed;

import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

/**
 * <pre>
 *     desc   : 顶部 loading
 * </pre>
 */
public class HideTopLoadingRunnable implements Runnable {

    final TorvonorBaseActivity activity;

    public HideTopLoadingRunnable(TorvonorBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideTopLoading();
    }

}
