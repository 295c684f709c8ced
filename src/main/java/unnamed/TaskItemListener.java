/*
 * Per-view hook for each row of a task tab's list. The row's status value drives three views: the
 * state icon, the detail button's background, label and visibility, and the order-detail button.
 * The money and progress values are formatted, the preview image is loaded, and a spacer shows
 * under the last row only. Both buttons get click handlers that open the task details with the
 * row's map.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvonor.yunju.R;

import java.text.MessageFormat;
import java.util.Map;

import quabelia.architecture.base.adapter.AdapterPeculiarListener;

class TaskItemListener implements AdapterPeculiarListener {
    final TaskPage page;

    TaskItemListener(TaskPage page) {
        this.page = page;
    }

    @Override
    @SuppressWarnings("ResourceType")
    public boolean peculiarView(View view, Object object, View convertView, Map<String, Object> data, int position) {
        switch (view.getId()) {
            // Shown only for the last row: with 5 tasks that is position 4, and an empty list
            // never matches.
            case R.id.layout_padding:
                AppNavigator.setVisibilityIfChanged(view, position == page.dataList.size() - 1 ? View.VISIBLE : View.GONE);
                break;
            case R.id.image_preview:
                AppNavigator.loadImage(object, view);
                break;
            case R.id.image_status:
                int resId;
                int stat = FormatUtils.getInt(object);
                // Statuses 2 to 6 each map to their own state drawable; any other value, such as 1
                // or 7, falls back to ic_task_state_default.
                switch (stat) {
                    case 2:
                        resId = R.drawable.icon_task_state_wait_pay;
                        break;
                    case 3:
                        resId = R.drawable.icon_task_state_pay_failed;
                        break;
                    case 4:
                        resId = R.drawable.icon_task_state_over_time;
                        break;
                    case 5:
                        resId = R.drawable.icon_task_state_waiting;
                        break;
                    case 6:
                        resId = R.drawable.icon_task_state_passed;
                        break;
                    default:
                        resId = R.drawable.ic_task_state_default;
                }
                ((ImageView) view).setImageResource(resId);
                break;
            case R.id.text_money:
                ((TextView) view).setText(FormatUtils.formatTwoDecimals((Object) FormatUtils.getString(object)));
                break;
            case R.id.text_count:
                ((TextView) view).setText(MessageFormat.format(page.activity.getStringMethod(R.string.tag_task_progress), FormatUtils.getString(object)));
                break;
            case R.id.button_detail:
                int text;
                // btn_ct_1 is the starting background, so only status 2, whose case leaves it
                // unchanged, ends up with it.
                int drawable = R.drawable.btn_ct_1;
                int visiable = View.VISIBLE;
                switch (FormatUtils.getInt(object)) {
                    case 3:
                        drawable = R.drawable.btn_ct_2;
                        text = R.string.task_btn_done;
                        break;
                    case 5:
                        drawable = R.drawable.ic_button_green_bg_selector;
                        text = R.string.task_btn_wait;
                        break;
                    case 6:
                        drawable = R.drawable.ic_button_blue_bg_selector;
                        text = R.string.task_btn_view;
                        break;
                    case 2:
                        text = R.string.task_btn_do;
                        break;
                    default:
                        // Unlisted statuses hide the button with INVISIBLE rather than GONE, so it
                        // still takes its space in the row layout.
                        visiable = View.INVISIBLE;
                        text = R.string.task_btn_none;
                        break;
                }

                view.setVisibility(visiable);
                // Background and label are set only when the button is visible; a hidden button
                // keeps whatever it showed last, which cannot be seen.
                if (visiable == View.VISIBLE) {
                    view.setBackgroundResource(drawable);
                    ((Button) view).setText(text);
                }

                view.setOnClickListener(new TaskDetailClickListener(this, data));
                break;
            case R.id.button_order_detail:
                // Every status reaches the single default branch, so this button is always GONE
                // even though it still gets a click handler.
                switch (FormatUtils.getInt(object)) {
                    default:
                        view.setVisibility(View.GONE);
                        view.setOnClickListener(new TaskDetailButtonListener(this, data));
                        break;
                }
                break;

        }
        return false;
    }
}
