/*
 * Animation listener that, when the animation ends, passes the stored view to the callback and
 * then detaches itself from the animation. This way, reusing that animation later does not call
 * the callback again.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener {

    final AnimationFinishCallback callback;

    final View view;

    HideAnimationListener(AnimationFinishCallback callback, View view) {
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
