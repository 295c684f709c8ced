/*
 * Turns a checked status radio button into the matching advertisement page. The button's child
 * index within radioGroupStatus is used as the pager position, so the button order must match the
 * page order.
 */
package unnamed;

import android.widget.RadioGroup;

import com.torvonor.yunju.controller.activity.customer.CustomerAdvertisementActivity;

public class AdvertisementTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final CustomerAdvertisementActivity activity;

    public AdvertisementTabCheckedListener(CustomerAdvertisementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int id = activity.radioGroupStatus.indexOfChild(activity.findViewById(checkedId));
        // false switches pages without the smooth-scroll animation.
        activity.viewPager.setCurrentItem(id, false);
    }
}
