/*
 * Keeps the tab pager in step with the status radio group: the checked button's index among the
 * group's children becomes the pager item, switched without a scroll animation. The buttons must
 * therefore sit in the same order as the pages.
 */
package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import com.torvonor.yunju.controller.activity.customer.CustomerTasksActivity;

public class StatusTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final CustomerTasksActivity activity;

    public StatusTabCheckListener(CustomerTasksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        View choiceView = activity.findViewById(checkedId);
        int i = activity.radioGroupStatus.indexOfChild(choiceView);
        activity.viewPager.setCurrentItem(i, false);
    }
}
