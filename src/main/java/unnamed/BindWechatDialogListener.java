package unnamed;

import android.app.Dialog;
import android.view.View;

import com.torvonor.yunju.controller.activity.redpackage.ProjectRedPackageActivity;

/**
 * “绑定公众号”提示框的确认：关闭提示并打开二维码页去绑定
 */
public class BindWechatDialogListener implements ConfirmListener {
    final ProjectRedPackageActivity activity;

    public BindWechatDialogListener(ProjectRedPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Dialog dialog, View v, String inputMessage, boolean checked) {
        dialog.dismiss();
        activity.jumpToShowQrCodePager();
    }
}
