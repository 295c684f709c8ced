/*
 * The Runnable form of the activity's showTopLoading. HideTopLoadingRunnable reverses it by
 * calling hideTopLoading, and neither holds any state besides the activity.
 */
package unnamed;

import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

/**
 * <pre>
 *     desc   : 顶部 loading
 * </pre>
 */
public class ShowTopLoadingRunnable implements Runnable {

    final TorvonorBaseActivity activity;

    public ShowTopLoadingRunnable(TorvonorBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showTopLoading();
    }

}
