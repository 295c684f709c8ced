package unnamed;

import android.view.View;
import android.widget.TextView;

import com.torvonor.yunju.controller.activity.customer.payments.PaymentsListActivity;

import java.text.MessageFormat;
import java.util.Map;

import quabelia.architecture.base.adapter.AdapterPeculiarListener;

/**
 * Binds fund-flow rows. Codes 1 and 2 map to labels, amounts and signs; other codes fall back to
 * defaults.
 */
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
            case 2131296817:
                type = FormatUtils.getInt(item);
                resId = 2131427426;
                switch(type) {
                    case 1:
                        resId = 2131427713;
                        break;
                    case 2:
                        resId = 2131427714;
                }

                ((TextView)view).setText(resId);
                break;
            case 2131296818:
                ((TextView)view).setText(FormatUtils.formatTime(item, "yyyy-MM-dd HH:mm"));
                break;
            case 2131296819:
                type = FormatUtils.getInt(item);
                // Types other than 1 and 2 format an empty string.
                Object amount = "";
                switch(type) {
                    case 1:
                        amount = itemData.get("inAccountAfterMoney");
                        break;
                    case 2:
                        amount = itemData.get("outAccountAfterMoney");
                }

                ((TextView)view).setText(MessageFormat.format(this.activity.getStringMethod(2131427715), new Object[]{amount}));
                break;
            case 2131296820:
                amountR = FormatUtils.getInt(itemData.get("income"));
                amount = "";
                // An income of 1 adds "+" and 2 adds "-"; any other value adds no sign.
                switch(amountR) {
                    case 1:
                        amount = "+";
                        break;
                    case 2:
                        amount = "-";
                }

                ((TextView)view).setText(amount + MessageFormat.format(this.activity.getStringMethod(2131427716), new Object[]{item}));
                break;
            case 2131296821:
                stringId = FormatUtils.getInt(item);
                amountR = 2131427717;
                // Status 2 and 3 have their own labels; anything else uses the first.
                switch(stringId) {
                    case 2:
                        amountR = 2131427718;
                        break;
                    case 3:
                        amountR = 2131427719;
                }

                ((TextView)view).setText(amountR);
        }

        return false;
    }
}
