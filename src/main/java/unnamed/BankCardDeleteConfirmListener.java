/*
 * Handles a tap in the bank-card action dialog: any index above 0 first closes the activity's
 * multiSelectDialog and then asks the activity to delete the binding whose "id" is stored in the
 * captured row map.
 */
package unnamed;

import android.view.View;

import com.torvonor.yunju.controller.activity.customer.payments.AccountBankCardActivity;
import com.torvonor.yunju.controller.dialog.MultiSelectDialog;

import java.util.Map;

/**
 * 确定删除银行卡
 */
public class BankCardDeleteConfirmListener implements MultiSelectDialog.OnItemClickListener {
    final AccountBankCardActivity activity;
    final Map rowData;

    public BankCardDeleteConfirmListener(AccountBankCardActivity activity, Map rowData) {
        this.activity = activity;
        this.rowData = rowData;
    }

    @Override
    public void onItemClick(View baseView, View itemView, int index) {
        // Index 0 does nothing; BankCardSelectDrawListener draws that entry disabled.
        if(index > 0) {
            this.activity.multiSelectDialog.dismiss();
            this.activity.deleteBindPayments(FormatUtils.getString(this.rowData.get("id")));
        }
    }
}
