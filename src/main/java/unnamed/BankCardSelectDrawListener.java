/*
 * Styles the entries of the bank-card action dialog as they are drawn. Index 0 becomes a disabled
 * caption in base_textll at 12, and every later index an enabled base_red entry at 15. This
 * matches BankCardDeleteConfirmListener, which acts only on indexes above 0.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.payments.AccountBankCardActivity;
import com.torvonor.yunju.controller.dialog.MultiSelectDialog;

/**
 * 银行卡操作菜单绘制
 */
public class BankCardSelectDrawListener implements MultiSelectDialog.OnItemDrawListener {
    final AccountBankCardActivity activity;

    public BankCardSelectDrawListener(AccountBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemDraw(View baseView, View itemView, int index) {
        TextView textView = (TextView)itemView;
        // Both branches set the enabled state, text colour and size, so each entry's look depends
        // only on its index. The single-argument setTextSize takes scaled pixels.
        if(index == 0) {
            textView.setEnabled(false);
            textView.setTextColor(this.activity.getColorMethod(R.color.base_textll));
            textView.setTextSize(12.0F);
        } else {
            textView.setEnabled(true);
            textView.setTextColor(this.activity.getColorMethod(R.color.base_red));
            textView.setTextSize(15.0F);
        }
    }
}
