package unnamed;

import com.torvonor.yunju.controller.activity.project.TorvonorProjectDetailsActivity;
import com.torvonor.yunju.controller.dialog.UploadSharePhotoDialog;

/**
 * Passes the photo path chosen in the upload-share-photo dialog straight to postShareSuccessPhoto
 * on the project details activity.
 */
public class SharePhotoCallbackListener implements UploadSharePhotoDialog.OnChoicePhotoCallBackListener {

    final TorvonorProjectDetailsActivity activity;

    public SharePhotoCallbackListener(TorvonorProjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoicePhotoCallBack(String photoPath) {
        activity.postShareSuccessPhoto(photoPath);
    }
}
