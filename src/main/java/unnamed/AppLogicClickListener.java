/*
 * Runs the splash activity's dealWithAppLogic step once the animation it is attached to finishes,
 * whichever view ran it.
 */
package unnamed;

import android.view.View;

import com.torvonor.yunju.controller.activity.SplashActivity;

public class AppLogicClickListener implements AnimationFinishCallback {
    final SplashActivity activity;

    public AppLogicClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationFinished(View view) {
        activity.dealWithAppLogic();
    }
}
