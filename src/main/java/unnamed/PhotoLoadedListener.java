/*
 * Callback for locally loaded photos: it clears the preview dialog's photo list, so no old entries
 * remain, fills it with the delivered items, then refreshes all its views.
 */
package unnamed;

import com.torvonor.yunju.controller.activity.project.PhotoSelectorActivity;
import com.torvonor.yunju.controller.dialog.PhotoPreviewDialog;

import java.util.List;

public class PhotoLoadedListener implements PhotoSelectorActivity.OnLocalReccentListener {
	
	final PhotoPreviewDialog dialog;

	public PhotoLoadedListener(PhotoPreviewDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onPhotoLoaded(List<PhotoItem> data) {
	    dialog.photoList.clear();
	    dialog.photoList.addAll(data);
	    dialog.updateAllView();
	}

}
