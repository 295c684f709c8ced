/*
 * Passes the captured bank-card row map to the activity's showmMultiSelectDialog when the row's
 * more icon is tapped.
 */
package unnamed;

import android.view.View;

import java.util.Map;

/**
 * 显示银行卡操作菜单
 */
class MultiSelectOpenListener implements View.OnClickListener {

    final AccountBankCardItemBinder owner;
    final Map rowData;

    MultiSelectOpenListener(AccountBankCardItemBinder owner, Map rowData) {
        this.owner = owner;
        this.rowData = rowData;
    }

    @Override
    public void onClick(View v) {
        this.owner.activity.showmMultiSelectDialog(this.rowData);
    }
}
