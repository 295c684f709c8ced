/*
 * Starts the splash screen's click animation set when run. Three animations are loaded from
 * resources: the background one goes to playAnimationBgAndBottom, and the logo and logo-bottom
 * pair go to playAnimationLogo.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.SplashActivity;

public class SplashAnimationRunnable implements Runnable {
    final SplashActivity activity;

    public SplashAnimationRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        Animation bgAnimation;
        Animation logoAnimation;
        Animation logoBottomAnimation;

        // The animations are loaded fresh on each run, so posting this runnable again never reuses
        // an animation that has already played.
        bgAnimation = AnimationUtils.loadAnimation(activity.getBaseActivity(), R.anim.splash_bg_click);
        logoAnimation = AnimationUtils.loadAnimation(activity.getBaseActivity(), R.anim.splash_logo_click);
        logoBottomAnimation = AnimationUtils.loadAnimation(activity.getBaseActivity(), R.anim.splash_logo_bottom_click);

        activity.playAnimationBgAndBottom(bgAnimation);
        activity.playAnimationLogo(logoAnimation, logoBottomAnimation);
    }
}
