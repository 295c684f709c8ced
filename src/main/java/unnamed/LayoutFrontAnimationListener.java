/*
 * Acts only when an animation on the activity's layoutFront view ends: it clears the finished
 * animation and hides the view with GONE. The start and repeat callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

public class LayoutFrontAnimationListener implements Animation.AnimationListener {

    final TorvonorBaseActivity activity;

    public LayoutFrontAnimationListener(TorvonorBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clearing before hiding means the old animation is no longer attached if the view is
        // shown again later.
        activity.layoutFront.clearAnimation();
        activity.layoutFront.setVisibility(View.GONE);
    }

}
