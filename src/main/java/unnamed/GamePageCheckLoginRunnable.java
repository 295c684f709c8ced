/*
 * Starts location updates when location permission is already granted; otherwise it asks for the
 * permission through the activity's base activity.
 */
package unnamed;

import com.torvonor.yunju.controller.activity.GamePageActivity;

/**游戏主页的登录状态验证*/
public class GamePageCheckLoginRunnable implements Runnable {
    final GamePageActivity activity;

    public GamePageCheckLoginRunnable(GamePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PermissionUtils.hasLocationPermission()) {
            LocationHelper.getInstance().startLocation();
        } else {
            PermissionUtils.requestLocationPermission(activity.getBaseActivity());
        }
    }
}
