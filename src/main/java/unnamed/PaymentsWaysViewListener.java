/*
 * Customizes payment-way rows by view id. It picks an icon resource or a remote image, fills name
 * and remark with fallbacks from the row map, and shows a radio mark by type and selection. It
 * also wires the add view and toggles two views by whether the row is last. Every branch returns
 * false.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.payments.PaymentsWaysActivity;

import java.text.MessageFormat;
import java.util.Map;

import quabelia.architecture.base.adapter.AdapterPeculiarListener;

public class PaymentsWaysViewListener implements AdapterPeculiarListener {

    final PaymentsWaysActivity activity;

    public PaymentsWaysViewListener(PaymentsWaysActivity activity) {
        this.activity = activity;

    }

    @Override
    public boolean peculiarView(View view, Object data,
                                View convertView, Map<String, Object> item, int position) {
        switch (view.getId()) {
            case R.id.item_payments_pic: {
                // A positive bound value is used as a drawable id. With no id and no "url", the
                // bank_card_unionpay drawable is used; with no id but a url, the url is loaded.
                // For example, value 0 and an empty url give that drawable.
                int picId = ValueUtils.getInt(data);
                String picurl = ValueUtils.getString(item.get("url"));
                if (picId <= 0 && TextUtils.isEmpty(picurl)) {
                    picId = R.drawable.bank_card_unionpay;
                }
                if (picId > 0) {
                    ((ImageView) view).setImageResource(picId);
                } else {
                    AppNavigator.loadImage(item.get("url"), view);
                }
                break;
            }
            case R.id.item_payments_name: {
                String name = ValueUtils.getString(data);
                // An empty bound name falls back to the row's "account" value.
                if (TextUtils.isEmpty(name)) {
                    name = ValueUtils.getString(item.get("account"));
                }
                ((TextView) view).setText(name);
                break;
            }
            case R.id.item_payments_remarks: {
                String remark = ValueUtils.getString(data);
                // An empty remark is replaced by the payments account format string filled with
                // the row's "account".
                if (TextUtils.isEmpty(remark)) {
                    remark = MessageFormat.format(
                            activity.getStringMethod(R.string.payments_alipay_account),
                            item.get("account"));
                }
                ((TextView) view).setText(remark);
                break;
            }
            case R.id.item_payments_select: {
                // Both inner cases return, so control never falls through into the
                // item_payments_add case.
                switch (ValueUtils.getInt(item.get("type"))) {
                    // Type -1 hides the radio mark but keeps its space. Other types show it
                    // checked when the bound value reads as true, with false as the default.
                    case -1: {
                        view.setVisibility(View.INVISIBLE);
                        return false;
                    }
                    default: {
                        view.setVisibility(View.VISIBLE);
                        boolean defaultSelected = ValueUtils.toBoolean(data, false);
                        ((ImageView) view).setImageResource(defaultSelected ?
                                R.drawable.general_radio_selected : R.drawable.general_radio_unselected);
                        return false;
                    }
                }
            }
            case R.id.item_payments_add: {
                view.setOnClickListener(
                        new PaymentsItemClickListener2(this, item, position));
                break;
            }
            case R.id.item_payments_up: {
                // With 3 rows, positions 0 and 1 show this view and position 2 hides it. The next
                // case does the reverse and shows its view only on the last row.
                view.setVisibility(position < activity.hashMapData.size() - 1 ? View.VISIBLE : View.GONE);
                break;
            }
            case R.id.item_payments_down: {
                view.setVisibility(position >= activity.hashMapData.size() - 1 ? View.VISIBLE : View.GONE);
                break;
            }
        }
        return false;
    }
}
