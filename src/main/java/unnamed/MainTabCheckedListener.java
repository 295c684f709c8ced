/*
 * Maps a checked tab radio button to the main pager. The button's child index in the group that
 * fired the event becomes the page, which is switched without smooth scrolling.
 */
package unnamed;

import android.widget.RadioGroup;

import com.torvonor.yunju.controller.activity.TorvonorMainActivity;

public class MainTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final TorvonorMainActivity activity;

    public MainTabCheckedListener(TorvonorMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int id = group.indexOfChild(activity.findViewById(checkedId));
        activity.viewPager.setCurrentItem(id, false);
    }
}
