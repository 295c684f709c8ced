/*
 * Handles a row tap in the QR save dialog. It closes the dialog, then calls saveTheQrCodePhoto
 * with true only for the first row and false for any other row.
 */
package unnamed;

import android.view.View;

import com.torvonor.yunju.controller.activity.customer.details.ShowQrCodeActivity;
import com.torvonor.yunju.controller.dialog.MultiSelectDialog;

/**
 * QrCodeSaveChoiceListener.java
 * 保存二维码选择结果回调监听器（保存到相册或打开微信）
 */

public class QrCodeSaveChoiceListener implements MultiSelectDialog.OnItemClickListener {

    final ShowQrCodeActivity activity;

    public QrCodeSaveChoiceListener(ShowQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View parent, View convertView, int position) {
        // 关闭选择对话框
        activity.multiSelectDialog.dismiss();
        // 图片保存处理
        activity.saveTheQrCodePhoto(position == 0);
    }

}
