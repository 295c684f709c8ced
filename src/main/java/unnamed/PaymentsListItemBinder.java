/*
 * Binds each row of the payments list, turning codes in the bound values into text. The type code
 * chooses the income or expense label and which balance-after field is shown. The row's "income"
 * code puts a plus or minus sign before the amount, and the status code picks a status string.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.payments.PaymentsListActivity;

import java.text.MessageFormat;
import java.util.Map;

import quabelia.architecture.base.adapter.AdapterPeculiarListener;

public class PaymentsListItemBinder implements AdapterPeculiarListener {
    final PaymentsListActivity activity;

    public PaymentsListItemBinder(PaymentsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean peculiarView(View view, Object item, View convertView, Map<String, Object> itemData, int position) {
        int id = view.getId();
        int type;
        int resId;
        int amountR;
        int stringId;
        switch(id) {
            case R.id.tv_amount:
                type = FormatUtils.getInt(item);
                // 1 gives payments_income and 2 gives payments_expense; any other code keeps
                // payments_type_other.
                resId = R.string.payments_type_other;
                switch(type) {
                    case 1:
                        resId = R.string.payments_income;
                        break;
                    case 2:
                        resId = R.string.payments_expense;
                }

                ((TextView)view).setText(resId);
                break;
            case R.id.tv_time:
                ((TextView)view).setText(FormatUtils.formatTime(item, "yyyy-MM-dd HH:mm"));
                break;
            case R.id.tv_income_expenses:
                type = FormatUtils.getInt(item);
                // Type 1 shows inAccountAfterMoney and type 2 outAccountAfterMoney; any other type
                // formats an empty string into payments_balance_after.
                Object amount = "";
                switch(type) {
                    case 1:
                        amount = itemData.get("inAccountAfterMoney");
                        break;
                    case 2:
                        amount = itemData.get("outAccountAfterMoney");
                }

                ((TextView)view).setText(MessageFormat.format(this.activity.getStringMethod(R.string.payments_balance_after), new Object[]{amount}));
                break;
            case R.id.tv_money:
                // The amount variable is reused to hold the sign: "income" 1 gives "+", 2 gives
                // "-", and others no sign. With income 2 and item 50, the text is "-" followed by
                // payments_money formatted with 50.
                amountR = FormatUtils.getInt(itemData.get("income"));
                amount = "";
                switch(amountR) {
                    case 1:
                        amount = "+";
                        break;
                    case 2:
                        amount = "-";
                }

                ((TextView)view).setText(amount + MessageFormat.format(this.activity.getStringMethod(R.string.payments_money), new Object[]{item}));
                break;
            case R.id.tv_status:
                stringId = FormatUtils.getInt(item);
                // Status codes 2 and 3 have their own strings; every other code shows
                // payments_status_default.
                amountR = R.string.payments_status_default;
                switch(stringId) {
                    case 2:
                        amountR = R.string.payments_status_2;
                        break;
                    case 3:
                        amountR = R.string.payments_status_3;
                }

                ((TextView)view).setText(amountR);
        }

        return false;
    }
}
