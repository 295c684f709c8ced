/*
 * Broadcasts a ROOT_FILTER intent with root_update set to 2; UserSessionManager posts it two
 * seconds after opening the main screen.
 */
package unnamed;

import android.content.Intent;

import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

final class MainRootUpdateRunnable implements Runnable {
    final TorvonorBaseActivity activity;

    MainRootUpdateRunnable(TorvonorBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(RootFilterConfig.ROOT_FILTER);
        intent.putExtra("root_update", 2);
        activity.sendBroadcast(intent);
    }
}
