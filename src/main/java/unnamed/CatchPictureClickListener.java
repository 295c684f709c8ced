/*
 * Click handler that asks the photo selector screen to capture a new picture; it holds no state
 * besides the activity it forwards to.
 */
package unnamed;

import android.view.View;

import com.torvonor.yunju.controller.activity.project.PhotoSelectorActivity;

public class CatchPictureClickListener implements View.OnClickListener {

    final PhotoSelectorActivity activity;

    public CatchPictureClickListener(PhotoSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.catchPicture();
    }
}
