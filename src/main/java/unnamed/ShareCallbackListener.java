/*
 * Countdown callback for one share on the project details screen. Each tick writes the remaining
 * time into the share text for this share id. On finish it sets RESULT_OK, shows "0" and fetches
 * the advertisement details again.
 */
package unnamed;

import android.app.Activity;

import com.torvonor.yunju.controller.activity.project.TorvonorProjectDetailsActivity;

public class ShareCallbackListener implements CountdownListener {
    final TorvonorProjectDetailsActivity activity;
    final String shareId;

    public ShareCallbackListener(TorvonorProjectDetailsActivity activity, String shareId) {
        this.activity = activity;
        this.shareId = shareId;
    }

    @Override
    public void onTick(String undoneTime) {
        activity.initTextViewShare(shareId, undoneTime);
    }

    @Override
    public void onFinished() {
        activity.setResult(Activity.RESULT_OK);
        activity.initTextViewShare(shareId, "0");
        activity.getAdvertisementDetails();
    }
}
