/*
 * Click handler for a task row's order-detail button that opens the task details screen with the
 * row's map through the activity's jumpToTaskDetailsPager.
 */
package unnamed;

import android.view.View;

import java.util.Map;

class TaskDetailButtonListener implements View.OnClickListener {
    final TaskItemListener outer;
    final Map data;

    TaskDetailButtonListener(TaskItemListener outer, Map data) {
        this.outer = outer;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        outer.page.activity.jumpToTaskDetailsPager(data);
    }
}
