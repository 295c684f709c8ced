/*
 * Binds profit rows. The order type becomes a string found by resource name, the amount gets a
 * plus sign before the payments_money format, and the time is formatted to minutes.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.payments.PaymentsProfitActivity;

import java.text.MessageFormat;
import java.util.Map;

import quabelia.architecture.base.adapter.AdapterPeculiarListener;

public class PaymentsProfitItemBinder implements AdapterPeculiarListener {
    final PaymentsProfitActivity activity;

    public PaymentsProfitItemBinder(PaymentsProfitActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean peculiarView(View view, Object item, View convertView, Map<String, Object> itemData, int position) {
        int id = view.getId();

        switch(id) {
            case R.id.tv_order:
                // The string is looked up by the name "pp_type_" plus the bound value, so item 4
                // looks up "pp_type_4". A result of 0 or less falls back to pp_type_default.
                String type = "pp_type_" + item;
                int stringId = ResourceUtils.getStringId(type);
                if(stringId <= 0) {
                    stringId = R.string.pp_type_default;
                }

                ((TextView)view).setText(stringId);
                break;
            // Profit rows always get a plus sign; no income flag is read here.
            case R.id.tv_profit_money:
                ((TextView)view).setText("+" + MessageFormat.format(this.activity.getStringMethod(R.string.payments_money), new Object[]{item}));
                break;
            case R.id.tv_profit_time:
                ((TextView)view).setText(FormatUtils.formatTime(item, "yyyy-MM-dd HH:mm"));
        }

        return false;
    }
}
