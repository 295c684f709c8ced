/*
 * Paging callback for the red package list that forwards each requested page index to
 * getCustomerRedPackageList on the activity.
 */
package unnamed;

import com.torvonor.yunju.controller.activity.customer.CustomerRedPackageActivity;

public class RedPackagePageListener implements PageLoadListener {
    final CustomerRedPackageActivity activity;

    public RedPackagePageListener(CustomerRedPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageLoad(int index) {
        activity.getCustomerRedPackageList(index);
    }
}
