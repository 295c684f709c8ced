/*
 * Chains animations on the splash screen. When one animation finishes, the animation given at
 * construction is passed to SplashActivity.playAnimationName.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.torvonor.yunju.controller.activity.SplashActivity;

public class AnimationClickListener implements AnimationFinishCallback {
    final SplashActivity activity;
    final Animation animation;

    public AnimationClickListener(SplashActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onAnimationFinished(View view) {
        activity.playAnimationName(animation);
    }
}
