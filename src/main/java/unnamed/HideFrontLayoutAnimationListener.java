/*
 * Animation listener for a dialog's front layout: when the animation ends it clears the animation
 * and sets the layout to GONE, so it no longer takes space or touches; start and repeat events are
 * ignored.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.torvonor.yunju.controller.base.TorvonorBaseDialog;

/**
  * 说明：动画结束后隐藏dialog前景布局
 */
public class HideFrontLayoutAnimationListener implements Animation.AnimationListener {

    final TorvonorBaseDialog dialog;

    public HideFrontLayoutAnimationListener(TorvonorBaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dialog.layoutFront.clearAnimation();
        dialog.layoutFront.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
