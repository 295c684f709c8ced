/*
 * Switches the task details list between the hot and new tabs. On a check it points the footer
 * pager at that tab's page helper, reloads the shown data for the tab, and resets the helper
 * unless that tab is loading.
 */
package unnamed;

import android.widget.RadioGroup;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.task.TaskDetailsActivity;

/**
 * <pre>
 *     desc   : hot/new tab 切换回调
 * </pre>
 */
public class TaskTabCheckListener implements RadioGroup.OnCheckedChangeListener {

    final TaskDetailsActivity activity;

    public TaskTabCheckListener(TaskDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // While isUpdateNew is set, tab changes are ignored entirely, so the footer and the data
        // stay on the previous tab.
        if (!activity.isUpdateNew) {
            switch (checkedId) {
                case R.id.hotList:
                    activity.footerView.setDividePager(activity.addPageUtilsHot);
                    activity.updataHashMapData(true);
                    // The reset is skipped while isLoadingHot is true, so the paging state is not
                    // cleared under a running load.
                    if (!activity.isLoadingHot) {
                        activity.addPageUtilsHot.reset();
                    }
                    break;
                case R.id.newList:
                    activity.footerView.setDividePager(activity.addPageUtilsNew);
                    activity.updataHashMapData(false);
                    // The same rule applies to the new tab, using its own isLoadingNew flag.
                    if (!activity.isLoadingNew) {
                        activity.addPageUtilsNew.reset();
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
