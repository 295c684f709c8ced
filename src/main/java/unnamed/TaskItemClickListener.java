/*
 * Row click handler for one task tab's list that opens the details of the clicked row.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class TaskItemClickListener implements AdapterView.OnItemClickListener {
    final TaskPage page;

    TaskItemClickListener(TaskPage page) {
        this.page = page;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside the page's dataList, such as -1 or a row past the last item, are
        // dropped so that get never throws.
        if (position < 0 || position >= page.dataList.size())
            return;
        page.activity.jumpToTaskDetailsPager((Map) page.dataList.get(position));
    }
}
