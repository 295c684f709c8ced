/*
 * Confirm callback on the video player that dismisses the dialog and then finishes the activity,
 * leaving the playback screen.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.torvonor.yunju.controller.activity.project.PlayVideoActivity;

public class PlayVideoExitListener implements ConfirmListener {

    final PlayVideoActivity activity;

    public PlayVideoExitListener(PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Dialog dialog, View view, String filter, boolean isPrivate) {
        dialog.dismiss();
        activity.finish();
    }
}
