package unnamed;

import com.torvonor.yunju.controller.activity.redpackage.EnterpriseRedPackageActivity;

/**
 * 延时弹出抢红包对话框；对话框需在投递前创建好
 */
public class ShowGrabDialogRunnable implements Runnable {

    final EnterpriseRedPackageActivity activity;

    public ShowGrabDialogRunnable(EnterpriseRedPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.grabRedPackageDialog.show();
    }
}
