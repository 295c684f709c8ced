package unnamed;

import com.torvonor.yunju.controller.dialog.PopMenuDialog;
import com.torvonor.yunju.controller.dialog.TipsTextDialog;
import com.torvonor.yunju.http.response.ConfigDataRespBean;

/**
 * 充值/提现介绍：配置就绪后创建并显示提示弹窗，之后由 PopMenuDialog 直接复用
 */
public class PaymentsTipsListener implements ConfigDataListener {
    final PopMenuDialog dialog;

    public PaymentsTipsListener(PopMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void callBack(ConfigDataRespBean bean) {
        dialog.tipsTextDialogPayments = new TipsTextDialog(dialog.getBaseActivity());
        dialog.tipsTextDialogPayments.setData("充值/提现介绍", bean.data.payments);
        dialog.tipsTextDialogPayments.show();
    }
}
