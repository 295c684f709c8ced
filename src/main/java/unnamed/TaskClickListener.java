/*
 * Click handler on a task's preview image that opens the task details page with the whole row map.
 */
package unnamed;

import android.view.View;

import java.util.Map;

class TaskClickListener implements View.OnClickListener {
    final TaskAdapterListener2 parent;
    final Map data;

    TaskClickListener(TaskAdapterListener2 parent, Map data) {
        this.parent = parent;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.jumpToTaskDetailsPager(data);
    }
}
