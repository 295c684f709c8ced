/*
 * Undoes ShowLoadingViewRunnable by stopping the loadingView animation and then removing the view
 * from the layout with GONE.
 */
package unnamed;

import android.view.View;

import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

/**
 * @see ShowLoadingViewRunnable
 */
public class HideLoadingViewRunnable implements Runnable {

    final TorvonorBaseActivity activity;

    public HideLoadingViewRunnable(TorvonorBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The animation is stopped first, so it does not keep running on a view that can no longer
        // be seen.
        activity.loadingView.stopAnimation();
        activity.loadingView.setVisibility(View.GONE);
    }

}
