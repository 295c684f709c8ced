package unnamed;

import com.torvonor.yunju.controller.activity.customer.details.VerifyIdentityCardActivity;
import com.torvonor.yunju.controller.dialog.ChoicePhotoDialog;

/**
 * IdCardPhotoListener.java
 * 选择或拍摄完成的监听器
 */

public class IdCardPhotoListener implements ChoicePhotoDialog.OnGetPhotoBitmapListener {

    final VerifyIdentityCardActivity activity;
    /**
     * True fills idCardPhotoPath0 and imageView0; false fills idCardPhotoPath1 and imageView1.
     */
    final boolean firstPhoto;

    public IdCardPhotoListener(VerifyIdentityCardActivity activity, boolean isFirstPhoto) {
        this.activity = activity;
        this.firstPhoto = isFirstPhoto;
    }

    @Override
    public void onResultSure(String uriString) {
        // 记录照片地址
        if (firstPhoto) {
            activity.idCardPhotoPath0 = uriString;
        } else {
            activity.idCardPhotoPath1 = uriString;
        }
        // 更新界面显示
        AppNavigator.loadImage("file://" + uriString, firstPhoto ? activity.imageView0
                : activity.imageView1);
    }

}
