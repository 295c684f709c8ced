/*
 * Confirm callback that dismisses the dialog and calls play. The video view's current source is
 * kept rather than set again.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.torvonor.yunju.controller.activity.project.PlayVideoActivity;

public class PlayVideoResumeListener implements ConfirmListener {

    final PlayVideoActivity activity;

    public PlayVideoResumeListener(PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Dialog dialog, View view, String filter, boolean isPrivate) {
        dialog.dismiss();
        activity.play();
    }
}
