/*
 * Paging callback that forwards each requested page number to the task fragment's task list
 * request.
 */
package unnamed;

import com.torvonor.yunju.controller.fragment.TorvonorTaskFragment;

public class TaskLoadListener implements PageLoadListener {
    final TorvonorTaskFragment fragment;

    public TaskLoadListener(TorvonorTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageLoad(int CurrentPage) {
        // 获取任务列表
        fragment.getTaskList(CurrentPage);
    }
}
