/*
 * Customises each row of the task screen's question list by view id. The answer area gets a click
 * handler that opens the answer picker for that row, and the answer_iv view is shown on every row
 * except the last.
 */
package unnamed;

import android.view.View;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.media.CustomerMediaWorthTaskActivity;

import java.util.Map;

import quabelia.architecture.base.adapter.AdapterPeculiarListener;

/**
 * MediaWorthTaskVerticalPeculiarListener.java
 * 任务问题列表的条目处理
 */

public class MediaWorthTaskVerticalPeculiarListener implements AdapterPeculiarListener {

    final CustomerMediaWorthTaskActivity activity;

    public MediaWorthTaskVerticalPeculiarListener(CustomerMediaWorthTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean peculiarView(View convertView, Object model, View parent, Map<String, Object> modelMap,
            int position) {
        switch (convertView.getId()) {
        case R.id.task_source_set:
            convertView.setOnClickListener(new MediaWorthTaskAnswerClickListener(this, model,
                    modelMap, position));
            break;
        case R.id.task_vertical_answer_iv:
            // With four questions, positions 0 to 2 show the view and position 3, the last, hides
            // it.
            convertView.setVisibility(position < activity.hashMapDataVertical.size() - 1
                ? View.VISIBLE : View.GONE);
            break;
        default:
            break;
        }
        return false;
    }

}
