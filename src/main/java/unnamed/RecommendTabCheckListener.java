/*
 * Switches the recommend pager when a tab radio button is checked, using the button's child index
 * in radioGroupStatus as the page index.
 */
package unnamed;

import android.widget.RadioGroup;

import com.torvonor.yunju.controller.activity.customer.recommend.RecommendCustomerActivity;

/**
 * 顶栏切换监听
 *
 */
public class RecommendTabCheckListener implements RadioGroup.OnCheckedChangeListener {

    final RecommendCustomerActivity activity;

    public RecommendTabCheckListener(RecommendCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int i = activity.radioGroupStatus.indexOfChild(activity.findViewById(checkedId));
        // false jumps without the scroll animation. The page order must match the child order of
        // the radio buttons.
        activity.viewPager.setCurrentItem(i, false);
    }
}
