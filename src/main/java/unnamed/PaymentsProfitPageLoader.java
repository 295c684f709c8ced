/*
 * Passes its int argument unchanged to the activity's getUserMoneyProfit, so each page request of
 * the profit list is fetched by the activity.
 */
package unnamed;

import com.torvonor.yunju.controller.activity.customer.payments.PaymentsProfitActivity;

/**
 * 收益分页加载器
 */
public class PaymentsProfitPageLoader implements PageLoadListener {
    final PaymentsProfitActivity activity;

    public PaymentsProfitPageLoader(PaymentsProfitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageLoad(int i) {
        this.activity.getUserMoneyProfit(i);
    }
}
