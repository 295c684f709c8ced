/*
 * When the animation ends, calls the callback with the stored view and then removes itself from
 * the animation, so a later run of that same animation does not trigger the callback again.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class ShowAnimationListener implements Animation.AnimationListener {

    final AnimationFinishCallback callback;

    final View view;

    ShowAnimationListener(AnimationFinishCallback callback, View view) {
        this.callback = callback;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        callback.onAnimationFinished(view);
        animation.setAnimationListener(null);
    }

}
