/*
 * Animation listener that, when the animation ends, clears the animation from the fragment's front
 * layout and sets that layout to GONE; start and repeat events are ignored.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.torvonor.yunju.controller.base.TorvonorBaseFragment;

/**
  * 说明：动画结束后隐藏fragment前景布局
 */
public class HideFragmentFrontAnimationListener implements Animation.AnimationListener {

    final TorvonorBaseFragment fragment;

    public HideFragmentFrontAnimationListener(TorvonorBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The animation is cleared before hiding so it no longer drives the view once it is GONE.
        fragment.layoutFront.clearAnimation();
        fragment.layoutFront.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
