/*
 * Per-view binder for task list rows. It maps each row's status and values onto icons, text and
 * visibility, loads the preview image at the fragment's height, and attaches a click handler that
 * opens the task's details. The status badge and label resources are looked up by name from the
 * numeric type, and the label falls back to a generic string when none is found.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.fragment.TorvonorTaskFragment;

import java.text.MessageFormat;
import java.util.Map;

import quabelia.architecture.base.adapter.AdapterPeculiarListener;

public class TaskAdapterListener2 implements AdapterPeculiarListener {
    final TorvonorTaskFragment fragment;

    public TaskAdapterListener2(TorvonorTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    // 任务侧放详情 imageView_preview
    // 任务状态 view_type
    // 红包数量 textView_receive
    // 任务奖励 textView_taskMoney
    public boolean peculiarView(View view, Object value, View parent,
                                Map<String, Object> map, int position) {
        // These defaults are shared by the cases: the submit icon and GONE. Only the view_type
        // branch overrides them, so the rly_task_type branch always reads GONE.
        int iconId = R.drawable.circle_task_submit;
        int visibility = View.GONE;
        switch (view.getId()) {
            case R.id.view_type:// 任务状态
                // Status 3 shows the "will" icon, status 6 shows the default submit icon, and any
                // other status hides the view.
                switch (FormatUtils.getInt(value)) {
                    case 3:
                        visibility = View.VISIBLE;
                        iconId = R.drawable.circle_task_will;
                        break;
                    case 6:
                        visibility = View.VISIBLE;
                        break;
                    default:
                        break;
                }
                // The icon is still set when the view ends up hidden.
                AppNavigator.setVisibilityIfChanged(view, visibility);
                ((ImageView) view).setImageResource(iconId);
                break;
            case R.id.textView_type:// 任务状态
                int type = FormatUtils.getInt(value);
                // For type 2 this looks up drawable circle_task_2 and string tk_type_2.
                int resId = ResourceUtils.getDrawableId("circle_task_" + type);
                view.setBackgroundResource(resId);
                int stringId = ResourceUtils.getStringId("tk_type_" + type);
                // A non-positive string id falls back to the generic tk_type label; the drawable
                // id is used as returned.
                stringId = stringId <= 0 ? R.string.tk_type : stringId;
                ((TextView) view).setText(stringId);
                break;
            // The count is read with a default of 0 and put into the task_red_package_count
            // pattern.
            case R.id.textView_receive:// 红包数量
                ((TextView) view).setText(MessageFormat.format(fragment.getStringMethod(R.string.task_red_package_count),
                        FormatUtils.getInt(value, 0)));
                break;
            // The reward text is the price label followed by the value, converted to a string and
            // then passed through formatTwoDecimals.
            case R.id.textView_taskMoney:// 任务奖励
                ((TextView) view).setText(fragment.getStringMethod(R.string.csb_approved_one_price)
                        + FormatUtils.formatTwoDecimals((Object) FormatUtils
                        .getString(value)));
                break;
            case R.id.imageView_preview:// 任务侧放详情
                // The layout params height is overwritten in place with fragment.height on every
                // bind, before the image is loaded.
                view.getLayoutParams().height = fragment.height;
                AppNavigator.loadImage(value, view);
                view.setOnClickListener(new TaskClickListener(this, map));
                break;
            case R.id.rly_task_type:// 最后一条分割线，最后一项隐藏
                // With 5 rows, positions 0 to 3 are VISIBLE and position 4 gets visibility, which
                // is GONE here, so the last row's divider is hidden.
                view.setVisibility(position == fragment.hashMapData.size() - 1 ? visibility
                        : View.VISIBLE);
                break;
            default:
                break;
        }
        return false;
    }
}
