/*
 * Loads another page of the hot list by calling the activity's getTaskPublish with true and the
 * page number. TaskNewPublishListener passes false instead.
 */
package unnamed;

import com.torvonor.yunju.controller.activity.task.TaskDetailsActivity;

/**
 * <pre>
 *     desc   : 分页加载 hot 数据
 * </pre>
 */
public class TaskHotPublishListener implements PageLoadListener {

    final TaskDetailsActivity activity;

    public TaskHotPublishListener(TaskDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageLoad(int page) {
        activity.getTaskPublish(true, page);
    }

}
