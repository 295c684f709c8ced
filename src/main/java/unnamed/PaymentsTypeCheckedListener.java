/*
 * Reacts to the filter radio group on the payments list. The all, income and expense buttons set
 * the activity's type to 0, 1 and 2 and reset addPageUtils. The group is hidden after any change.
 */
package unnamed;

import android.widget.RadioGroup;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.payments.PaymentsListActivity;

/**
 * 资金流水类型监听器
 */
public class PaymentsTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final PaymentsListActivity activity;

    public PaymentsTypeCheckedListener(PaymentsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The type is written before addPageUtils is reset, so paging restarts with the new filter
        // already in place.
        switch(checkedId) {
            case R.id.rb_payments_all:
                this.activity.type = 0;
                this.activity.addPageUtils.reset();
                break;
            case R.id.rb_payments_income:
                this.activity.type = 1;
                this.activity.addPageUtils.reset();
                break;
            case R.id.rb_payments_expense:
                this.activity.type = 2;
                this.activity.addPageUtils.reset();
        }

        // Runs for every change, including a checkedId of -1 when the selection is cleared, where
        // type and paging are left as they were.
        this.activity.hideRadioGroup();
    }
}
