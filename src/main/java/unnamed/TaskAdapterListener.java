/*
 * Binds each custom view of a task-details publish row. The adapter calls peculiarView once per
 * view, and the switch on the view's id sets an image, a publish time, a picture grid, praise and
 * comment counts, a report click or a state badge from that view's data. The click listeners it
 * attaches keep this object and the row's map, and reach TaskDetailsActivity through the activity
 * field when clicked.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.task.TaskDetailsActivity;
import com.torvonor.yunju.controller.adapter.AllShowGridAdapter;

import java.util.Map;

import quabelia.architecture.base.adapter.AdapterPeculiarListener;

/**
 * <pre>
 *     desc   : 接口，通过 AdapterPeculiarListener 给自定义的 view 设置事件
 * </pre>
 */
public class TaskAdapterListener implements AdapterPeculiarListener {

    final TaskDetailsActivity activity;

    public TaskAdapterListener(TaskDetailsActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean peculiarView(View typeView, Object data, View convertView, Map<String, Object> dataMap, int index) {
        switch (typeView.getId()) {
            case R.id.imageViewNodeImage:
                AppNavigator.loadImage(data, typeView);
                break;
            case R.id.textViewPublishTime:
                ((TextView) typeView).setText(FormatUtils.formatTime(data, "yyyy-MM-dd HH:mm"));
                break;
            case R.id.imageViewNodeCardImage:
                // The grid uses the fixed picture size taken from AllShowGridAdapter's static
                // fields.
                AllShowGridAdapter.updateGridView(activity.getBaseActivity(), typeView, data, AllShowGridAdapter.pictureWidth, AllShowGridAdapter.pictureHeight);
                break;
            case R.id.textViewPraise:
                // Only the string "1" counts as liked. A missing key or any other value, such as
                // the Integer 1, reads as not liked.
                boolean isLike = "1".equals(dataMap.get("isLike"));
                ((TextView) typeView).setText(FormatUtils.getString(data));
                ((TextView) typeView).setCompoundDrawablesWithIntrinsicBounds(isLike ? R.drawable.icon_pc_praise : R.drawable.icon_pc_praise_u, 0, 0, 0);
                // The listener receives the like state as it was when bound, so a click acts on
                // the state currently shown.
                typeView.setOnClickListener(new PraiseClickListener(this, dataMap, isLike));
                break;
            case R.id.llyCommet:
                // The report dialog receives only this view's own data as a string, not the whole
                // row map.
                typeView.setOnClickListener(new ReportClickListener(this, data));
                break;
            case R.id.textViewComment:
                TextView commentnum = (TextView) typeView;
                commentnum.setText(FormatUtils.getString(data));
                // The whole row map goes to the listener, which converts it to TaskPublishData
                // when clicked.
                commentnum.setOnClickListener(new CommentDetailClickListener(this, dataMap));
                break;
            case R.id.textViewState:
                // Only state 0 shows the badge. Data that FormatUtils resolves to the fallback -1
                // hides it, as does any other value.
                int loadState = FormatUtils.getInt(data, -1);
                typeView.setVisibility(loadState == 0 ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
        return false;
    }

}
