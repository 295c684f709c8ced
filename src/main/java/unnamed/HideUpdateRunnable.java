/*
 * Hides the activity's rlyUpdate container with GONE, which undoes ShowUpdateStateRunnable. The
 * inner empty and network-error views keep whatever visibility they last had.
 */
package unnamed;

import android.view.View;

import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

/**
 * <pre>
 *     desc   : 隐藏更新提示
 * </pre>
 */
public class HideUpdateRunnable implements Runnable {

    final TorvonorBaseActivity activity;

    public HideUpdateRunnable(TorvonorBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.rlyUpdate.setVisibility(View.GONE);
    }

}
