package unnamed;

import com.torvonor.yunju.controller.activity.customer.details.CustomerDetailsActivity;
import com.torvonor.yunju.controller.dialog.ChoicePhotoDialog;

/**
 * CustomerHeadPhotoListener.java
 * 选择或拍摄照片的结果监听器
 */

public class CustomerHeadPhotoListener implements ChoicePhotoDialog.OnGetPhotoBitmapListener {

    final CustomerDetailsActivity activity;

    public CustomerHeadPhotoListener(CustomerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResultSure(final String filePath) {
        // 加载头像显示
        AppNavigator.loadImage("file://" + filePath, activity.headImageView);
        // 上传头像
        activity.updateCustomerHeadPhoto(filePath);
    }

}
