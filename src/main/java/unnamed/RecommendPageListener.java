/*
 * Page-load callback for one recommend tab; it keeps the tab position and asks the activity to
 * fetch that tab's list at the requested page index.
 */
package unnamed;

import com.torvonor.yunju.controller.activity.customer.recommend.RecommendCustomerActivity;

public class RecommendPageListener implements PageLoadListener {

    final RecommendCustomerActivity activity;
    final int position;

    public RecommendPageListener(RecommendCustomerActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onPageLoad(int pageIndex) {
        activity.getRecommendCustomerList(position, pageIndex);
    }
}
