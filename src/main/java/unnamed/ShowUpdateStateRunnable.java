/*
 * Shows the activity's rlyUpdate container and uses a message code to choose which inner view it
 * displays.
 */
package unnamed;

import android.view.View;

import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

public class ShowUpdateStateRunnable implements Runnable {
    final TorvonorBaseActivity activity;
    final int messageCode;


    public ShowUpdateStateRunnable(TorvonorBaseActivity activity, int messageCode) {
        this.activity = activity;
        this.messageCode = messageCode;
    }

    @Override
    public void run() {
        activity.rlyUpdate.setVisibility(View.VISIBLE);
        // Code 1 shows the network-error view and hides the empty image, and code 2 does the
        // reverse. Any other code shows the container but leaves both inner views as they were,
        // which may be whatever an earlier call set.
        switch (messageCode) {
            case 1:
                activity.imageViewEmpty.setVisibility(View.GONE);
                activity.llyNetworkErro.setVisibility(View.VISIBLE);
                break;
            case 2:
                activity.llyNetworkErro.setVisibility(View.GONE);
                activity.imageViewEmpty.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
