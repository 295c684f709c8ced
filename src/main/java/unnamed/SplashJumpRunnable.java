/*
 * Leaves the splash screen when run and picks the destination by session: a logged-in user goes to
 * the main pager, and anyone else goes to the game pager.
 */
package unnamed;

import com.torvonor.yunju.controller.activity.SplashActivity;

import quabelia.architecture.utils.ScreenUtils;

public class SplashJumpRunnable implements Runnable {
    final SplashActivity activity;

    public SplashJumpRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        ScreenUtils.getScreenBarHeight(activity.getBaseActivity());

        if (UserSessionManager.isLoggedIn()) {
            activity.jumpToTorvonorMainPager();
        } else {
            activity.jumpToGamePager();
        }
    }

}
