/*
 * Opens the payment detail page for a tapped row, taking that row's "id" from the activity's
 * hashMapData at the clicked position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.torvonor.yunju.controller.activity.customer.payments.PaymentsListActivity;

import java.util.HashMap;

/**
 * 打开资金流水详情
 */
public class PaymentsItemClickListener implements AdapterView.OnItemClickListener {
    final PaymentsListActivity activity;

    public PaymentsItemClickListener(PaymentsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside 0 to size - 1 are ignored; with 10 rows, position 10 does nothing.
        if(position >= 0 && position < this.activity.hashMapData.size()) {
            String tId = FormatUtils.getString(((HashMap)this.activity.hashMapData.get(position)).get("id"));
            this.activity.jumpToPaymentsDetailsPager(tId);
        }

    }
}
