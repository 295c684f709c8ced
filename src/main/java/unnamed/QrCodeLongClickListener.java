/*
 * Opens the activity's save-and-open-WeChat dialog on a long press of the QR code.
 */
package unnamed;

import android.view.View;

import com.torvonor.yunju.controller.activity.customer.details.ShowQrCodeActivity;

/**
 * QrCodeLongClickListener.java
 * 二维码长按事件的响应监听器
 */

public class QrCodeLongClickListener implements View.OnLongClickListener {

    final ShowQrCodeActivity activity;

    public QrCodeLongClickListener(ShowQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        // 显示对话框
        activity.showSaveAndOpenWechatDialog();
        // Returning false leaves the long click unconsumed, so the view may still deliver a normal
        // click afterwards.
        return false;
    }

}
