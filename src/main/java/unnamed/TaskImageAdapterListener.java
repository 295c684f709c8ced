/*
 * Binds the task image grid. For the image view it loads the cell data as an image and adds a
 * click that opens the picture viewer on the task's imgList at that cell's index. Other views are
 * left alone.
 */
package unnamed;

import android.view.View;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.task.TaskDetailsActivity;

import java.util.Map;

import quabelia.architecture.base.adapter.AdapterPeculiarListener;

/**
 * <pre>
 *     desc   : 图片 GridView Adapter 回调
 * </pre>
 */
public class TaskImageAdapterListener implements AdapterPeculiarListener {

    final TaskDetailsActivity activity;

    public TaskImageAdapterListener(TaskDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean peculiarView(View typeView, Object data, View convertView, Map<String, Object> dataMap, int index) {
        switch (typeView.getId()) {
            case R.id.image:
                AppNavigator.loadImage(data, typeView);
                // A new listener is made on each bind so that the index follows the cell's current
                // position when views are recycled.
                typeView.setOnClickListener(new ImageClickListener(this, index));
                break;
            default:
                break;
        }
        return false;
    }

}
