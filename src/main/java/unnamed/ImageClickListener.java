/*
 * On click, opens the picture viewer over the task's imgList from the owning TaskDetailsActivity,
 * starting at the clicked cell's index.
 */
package unnamed;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final TaskImageAdapterListener outer;
    final int index;

    ImageClickListener(TaskImageAdapterListener outer, int index) {
        this.outer = outer;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The list is read at click time, so the index must still fall inside the current imgList.
        AppNavigator.openPictureViewer(outer.activity.getBaseActivity(), outer.activity.taskDetailsData.task.imgList, index);
    }
}
