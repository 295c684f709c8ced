/*
 * Ties a page-load request to one advertisement tab. The tab position fixed at construction and
 * the page number from the callback are both passed to getCustomerAdvertisement.
 */
package unnamed;

import com.torvonor.yunju.controller.activity.customer.CustomerAdvertisementActivity;

public class CustomerAdvertisementListener implements PageLoadListener {
    final CustomerAdvertisementActivity activity;
    final int position;

    public CustomerAdvertisementListener(CustomerAdvertisementActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onPageLoad(int page) {
        activity.getCustomerAdvertisement(position, page);
    }
}
