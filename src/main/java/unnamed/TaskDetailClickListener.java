/*
 * Click handler for a task row's detail button; it passes the row's map to jumpToTaskDetailsPager
 * on the page's activity to open that task's details.
 */
package unnamed;

import android.view.View;

import java.util.Map;

class TaskDetailClickListener implements View.OnClickListener {
    final TaskItemListener outer;
    final Map data;

    TaskDetailClickListener(TaskItemListener outer, Map data) {
        this.outer = outer;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        outer.page.activity.jumpToTaskDetailsPager(data);
    }
}
