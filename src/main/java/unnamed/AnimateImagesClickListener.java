/*
 * When a watched animation finishes, fades in the game activity's three image views using one
 * shared alpha animation resource.
 */
package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.GamePageActivity;

public class AnimateImagesClickListener implements AnimationFinishCallback {
    final GamePageActivity activity;

    public AnimateImagesClickListener(GamePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationFinished(View absSlidView) {
        // Each view loads its own Animation instance, so the three animations keep separate state
        // and timing even though they come from the same resource.
        AnimationHelper.startAnimation(activity.imageView0, AnimationUtils.loadAnimation(activity.getBaseActivity(), R.anim.welcome_bottom_logo_alpha));
        AnimationHelper.startAnimation(activity.imageView1, AnimationUtils.loadAnimation(activity.getBaseActivity(), R.anim.welcome_bottom_logo_alpha));
        AnimationHelper.startAnimation(activity.imageView2, AnimationUtils.loadAnimation(activity.getBaseActivity(), R.anim.welcome_bottom_logo_alpha));
    }

}
