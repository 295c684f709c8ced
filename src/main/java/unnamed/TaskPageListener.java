/*
 * Paging callback bound to one task tab: the tab position fixed at construction goes to
 * getCustomerTask along with each requested page index, so one instance is needed per tab.
 */
package unnamed;

import com.torvonor.yunju.controller.activity.customer.CustomerTasksActivity;

public class TaskPageListener implements PageLoadListener {
    final CustomerTasksActivity activity;
    final int position;

    public TaskPageListener(CustomerTasksActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onPageLoad(int index) {
        activity.getCustomerTask(position, index);
    }
}
