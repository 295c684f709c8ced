/*
 * Keeps the media worth screen's title in step with its pager. Selecting page 0 sets the value
 * title and page 1 the broken line title. Scroll callbacks are left empty.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.media.CustomerMediaWorthActivity;

public class MediaWorthPageChangeListener implements ViewPager.OnPageChangeListener {

    final CustomerMediaWorthActivity activity;

    public MediaWorthPageChangeListener(CustomerMediaWorthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int page) {
        switch (page) {
        case 0:
            activity.setTitleString(R.string.string_customer_media_worth_title);
            break;
        case 1:
            activity.setTitleString(R.string.string_customer_media_worth_broken_line_title);
            break;
        // MediaWorthPagerAdapter reports only two pages, so any other index leaves the title
        // unchanged.
        default:
            break;
        }
    }

}
