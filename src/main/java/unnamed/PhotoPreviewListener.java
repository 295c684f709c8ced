/*
 * Long-press handler on the photo grid. It opens the photo preview at the pressed position,
 * passing the current top title text along with true and null.
 */
package unnamed;

import com.torvonor.yunju.controller.activity.project.PhotoSelectorActivity;

public class PhotoPreviewListener implements ItemLongClickListener {

    final PhotoSelectorActivity activity;

    public PhotoPreviewListener(PhotoSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(int position) {
        activity.previewPhoto(true, position, activity.topTitle.getText().toString(), null);
    }
}
