/*
 * Handles a photo chosen for a share upload: it logs the path, stores it on the dialog, shows it
 * from the local file in the dialog's image view, and relabels the button to offer choosing again.
 */
package unnamed;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.dialog.ChoicePhotoDialog.OnGetPhotoBitmapListener;
import com.torvonor.yunju.controller.dialog.UploadSharePhotoDialog;

import quabelia.architecture.utils.LogUtils;

public class PhotoSelectListener implements OnGetPhotoBitmapListener {
    final UploadSharePhotoDialog dialog;

    public PhotoSelectListener(UploadSharePhotoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    //imagePath 图片的路径
    public void onResultSure(String imagePath) {
        LogUtils.defaultLog(imagePath);
        // The raw path is kept on the dialog, not the file URI built below.
        dialog.imagePathUpload = imagePath;
        AppNavigator.loadImage("file://" + imagePath, dialog.imageView);

        //显示重新选择
        dialog.textViewKnow.setText(R.string.re_choice_photo);
    }
}
