/*
 * Colors styled text for TaskDetailsActivity: applyPaint sets the paint color from the activity's
 * base_red resource. applyToView is empty, so no view or url is handled.
 */
package unnamed;

import android.graphics.Paint;
import android.view.View;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.task.TaskDetailsActivity;

/**
 * <pre>
 *     desc   : 文字颜色回调
 * </pre>
 */
public class TaskDetailsPaintListener implements SpanStyler {

    final TaskDetailsActivity activity;

    public TaskDetailsPaintListener(TaskDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void applyPaint(Paint paint) {
        paint.setColor(activity.getColorMethod(R.color.base_red));
    }

    @Override
    public void applyToView(View view, String url) {
    }

}
