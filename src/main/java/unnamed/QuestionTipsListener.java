package unnamed;

import com.torvonor.yunju.controller.dialog.PopMenuDialog;
import com.torvonor.yunju.controller.dialog.TipsTextDialog;
import com.torvonor.yunju.http.response.ConfigDataRespBean;

/**
 * 常见问题：配置就绪后创建并显示提示弹窗，之后由 PopMenuDialog 直接复用
 */
public class QuestionTipsListener implements ConfigDataListener {
    final PopMenuDialog dialog;

    public QuestionTipsListener(PopMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void callBack(ConfigDataRespBean bean) {
        dialog.tipsTextDialogQuestion = new TipsTextDialog(dialog.getBaseActivity());
        dialog.tipsTextDialogQuestion.setData("常见问题", bean.data.question);
        dialog.tipsTextDialogQuestion.show();
    }
}
