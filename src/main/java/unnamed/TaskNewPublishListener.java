/*
 * Loads another page of the new list by calling the activity's getTaskPublish with false and the
 * page number. TaskHotPublishListener passes true instead.
 */
package unnamed;

import com.torvonor.yunju.controller.activity.task.TaskDetailsActivity;

/**
 * <pre>
 *     desc   : 分页加载 new 数据
 * </pre>
 */
public class TaskNewPublishListener implements PageLoadListener {

    final TaskDetailsActivity activity;

    public TaskNewPublishListener(TaskDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageLoad(int page) {
        activity.getTaskPublish(false, page);
    }

}
