/*
 * Sets the view to the stored visibility when the animation ends, skipping the call if it already
 * matches. The listener stays attached, so each later end of the same animation applies it again.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class VisibilityAnimationListener implements Animation.AnimationListener {

    final View view;

    final int visibility;

    VisibilityAnimationListener(View view, int visibility) {
        this.view = view;
        this.visibility = visibility;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
