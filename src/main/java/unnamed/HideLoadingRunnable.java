/*
 * The Runnable form of the activity's hideLoading call and the counterpart of ShowLoadingRunnable.
 * It holds no state besides the activity.
 */
package unnamed;

import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

/**
 * <pre>
 *     desc   : 隐藏加载
 * </pre>
 */
public class HideLoadingRunnable implements Runnable {

    final TorvonorBaseActivity activity;

    public HideLoadingRunnable(TorvonorBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideLoading();
    }

}
