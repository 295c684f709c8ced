/*
 * Runs when an animation finishes on the project details screen. It hides the add-praise text
 * view, then rebuilds the praise state view.
 */
package unnamed;

import android.view.View;

import com.torvonor.yunju.controller.activity.project.TorvonorProjectDetailsActivity;

public class PraiseHideListener implements AnimationFinishCallback {

    final TorvonorProjectDetailsActivity activity;

    public PraiseHideListener(TorvonorProjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationFinished(View view) {
        activity.textViewAddPraise.setVisibility(View.GONE);
        activity.initIsPraiseView();
    }
}
