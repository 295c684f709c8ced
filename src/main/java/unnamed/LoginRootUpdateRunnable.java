/*
 * Broadcasts a ROOT_FILTER intent with root_update set to 3; UserSessionManager posts it two
 * seconds after opening the login screen.
 */
package unnamed;

import android.content.Intent;

import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

final class LoginRootUpdateRunnable implements Runnable {
    final TorvonorBaseActivity activity;

    LoginRootUpdateRunnable(TorvonorBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(RootFilterConfig.ROOT_FILTER);
        intent.putExtra("root_update", 3);
        activity.sendBroadcast(intent);
    }
}
