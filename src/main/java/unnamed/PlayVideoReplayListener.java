/*
 * Confirm callback that replays the video. It dismisses the dialog, shows progress, sets the video
 * view's source again from the activity's url, then starts playback.
 */
package unnamed;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import com.torvonor.yunju.controller.activity.project.PlayVideoActivity;

public class PlayVideoReplayListener implements ConfirmListener {

    final PlayVideoActivity activity;

    public PlayVideoReplayListener(PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Dialog dialog, View view, String filter, boolean isPrivate) {
        dialog.dismiss();
        activity.showProgress();
        activity.videoView.setVideoURI(Uri.parse(activity.url));
        activity.play();
    }
}
