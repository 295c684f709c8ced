/*
 * Customises each view of a topic row in the task screen's horizontal list by its view id. The
 * divider gets a topic click handler and the image view loads the model as an image. The choose
 * marker is visible only when the model converts to true, and the text shows the model coloured by
 * the row's "isChoice" flag.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.media.CustomerMediaWorthTaskActivity;

import java.util.Map;

import quabelia.architecture.base.adapter.AdapterPeculiarListener;

/**
 * MediaWorthTaskPeculiarListener.java
 * 任务主题列表的条目处理
 */

public class MediaWorthTaskPeculiarListener implements AdapterPeculiarListener {

    final CustomerMediaWorthTaskActivity activity;
    
    public MediaWorthTaskPeculiarListener(CustomerMediaWorthTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean peculiarView(View convertView, Object model, View parent, Map<String, Object> modelMap,
            int position) {
        switch (convertView.getId()) {
        case R.id.media_work_task_list_divide:
            // A new listener is attached each time the row is bound, so it carries that binding's
            // model and position.
            convertView.setOnClickListener(new MediaWorthTaskClickListener(this, model, position));
            break;
        case R.id.media_work_task_list_item_image_view:
            AppNavigator.loadImage(model, convertView);
            break;
        case R.id.media_work_task_list_item_img_choose:
            convertView.setVisibility(FormatUtils.toBoolean(model, false) ? View.VISIBLE
                : View.GONE);
            break;
        // Rows whose map has "isChoice" true use textColor_865543 and all others textColor_999999;
        // MediaWorthTaskClickListener sets that flag.
        case R.id.media_work_task_list_item_text_view:
            ((TextView) convertView).setTextColor(activity.getColorMethod(
                    FormatUtils.toBoolean(modelMap.get("isChoice"), false)
                    ? R.color.textColor_865543 : R.color.textColor_999999));
            ((TextView) convertView).setText(FormatUtils.getString(model));
            break;
        default:
            break;
        }
        return false;
    }

}
