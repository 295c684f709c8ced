/*
 * Passes its int argument unchanged to the activity's getUserPaymentsDetailsList, so each page
 * request of the payments list is fetched by the activity.
 */
package unnamed;

import com.torvonor.yunju.controller.activity.customer.payments.PaymentsListActivity;

/**
 * 资金流水分页加载器
 */
public class PaymentsListPageLoader implements PageLoadListener {
    final PaymentsListActivity activity;

    public PaymentsListPageLoader(PaymentsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageLoad(int i) {
        this.activity.getUserPaymentsDetailsList(i);
    }
}
