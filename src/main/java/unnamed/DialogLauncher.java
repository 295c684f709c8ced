/*
 * Static shortcuts that forward an activity, a payload and a callback to the share method of one
 * of three singleton managers. The boolean flag is passed through unchanged, and no dialog is
 * built here.
 */
package unnamed;

import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

import quabelia.architecture.utils.UnifiedFileUtils;

public class DialogLauncher {

    /**
     * Read once, when the class is first loaded.
     */
    private static final String appName = UnifiedFileUtils.getAppName();

    public static final void showBasicDialog(TorvonorBaseActivity p_activity, PayloadBean p_payloadBean, WeiboShareCallback p_callback) {
        BasicDialogManager.getInstance().share(p_activity, p_payloadBean, p_callback);
    }

    public static final void showFlagDialog(TorvonorBaseActivity p_activity, PayloadBean p_payloadBean, boolean p_isShare, TencentLoginCallback p_callback) {
        TencentManager.getInstance().share(p_activity, p_payloadBean, p_isShare, p_callback);
    }

    public static final void showOptionsDialog(TorvonorBaseActivity p_activity, PayloadBean p_payloadBean, boolean p_isShare, WeChatShareCallback p_callback) {
        WeChatManager.getInstance().share(p_activity, p_payloadBean, p_isShare, p_callback);
    }
}
