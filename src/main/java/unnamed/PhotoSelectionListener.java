/*
 * Keeps the photo selector's selection list in step with check changes, refreshes the confirm
 * button and returns the new count; reaching the limit shows a tip.
 */
package unnamed;

import com.torvonor.yunju.controller.activity.project.PhotoSelectorActivity;

public class PhotoSelectionListener implements SelectionListener {

    final PhotoSelectorActivity activity;

    public PhotoSelectionListener(PhotoSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public int onSelectionChanged(PhotoItem photoItem, boolean isCheck) {
        if (isCheck) {
            // The contains check stops a photo from being added twice; removing an absent photo
            // leaves the list unchanged.
            if (!activity.selected.contains(photoItem)) {
                activity.selected.add(photoItem);
            }
        } else {
            activity.selected.remove(photoItem);
        }
        activity.updateTheSureButtonView();
        return activity.selected.size();
    }

    @Override
    public void onMaxReached() {
        activity.tipsUnCheckMorePhoto();
    }
}
