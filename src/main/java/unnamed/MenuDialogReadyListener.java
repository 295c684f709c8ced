package unnamed;

import android.view.View;

import com.torvonor.yunju.controller.dialog.PopMenuDialog;
import com.torvonor.yunju.http.response.ConfigDataRespBean;

/**
 * 菜单弹窗的配置回调：按配置开关显示或隐藏“玩法介绍”一项及其分隔线
 */
public class MenuDialogReadyListener implements ConfigDataListener {
    final PopMenuDialog dialog;

    public MenuDialogReadyListener(PopMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void callBack(ConfigDataRespBean bean) {
        // The config has one switch, invitation; like the personal center it defaults to hidden.
        int visibility = FormatUtils.getBoolean(bean.data.invitation, false) ? View.VISIBLE : View.GONE;
        AppNavigator.setVisibilityIfChanged(dialog.textView2, visibility);
        AppNavigator.setVisibilityIfChanged(dialog.viewLine2, visibility);
    }
}
