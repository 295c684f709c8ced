/*
 * Receives the recently loaded local photos, marks the ones already in the activity's selection as
 * selected, then replaces the adapter's items with the list.
 */
package unnamed;

import com.torvonor.yunju.controller.activity.project.PhotoSelectorActivity;

import java.util.List;

public class LocalRecentPhotoListener implements PhotoSelectorActivity.OnLocalReccentListener {

    final PhotoSelectorActivity activity;

    public LocalRecentPhotoListener(PhotoSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoLoaded(List<PhotoItem> list) {
        for (PhotoItem cItem : list) {
            // The match uses contains, so it relies on PhotoItem equality.
            if (activity.selected.contains(cItem)) {
                cItem.setSelected(true);
            }
        }
        activity.photoAdapter.replaceItems(list);
    }
}
