/*
 * Binds each cell of the write-task photo grid. isTheLastAddItem decides whether a cell is the
 * trailing add-photo tile or a picked photo, and the switch shows or hides the tile overlay, the
 * photo and its delete badge to match. Clicks go to ChoosePhotoClickListener,
 * DeleteToggleClickListener and RemoveItemClickListener, which act on the activity's data,
 * isDeleteStatus and adapter.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.task.WriteTaskActivity;

import java.util.Map;

import quabelia.architecture.base.adapter.AdapterPeculiarListener;

/**
 * <pre>
 *     desc   : 接口，通过 AdapterPeculiarListener 给自定义的 view 设置事件
 * </pre>
 */
public class WriteTaskAdapterListener implements AdapterPeculiarListener {

    final WriteTaskActivity activity;

    public WriteTaskAdapterListener(WriteTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean peculiarView(View typeView, Object data, View convertView, Map<String, Object> dataMap, int index) {
        switch (typeView.getId()) {
            case R.id.write_rel_opacity_img:
                // On the add tile this view is sized and wired to open the photo dialog. On photo
                // cells it is only hidden.
                if (activity.isTheLastAddItem(dataMap, index)) {
                    // Explicit params replace the layout's own. activity.width is used for both
                    // sides, making a square, with activity.padding on every edge.
                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(activity.width, activity.width);
                    params1.setMargins(activity.padding, activity.padding, activity.padding, activity.padding);
                    typeView.setLayoutParams(params1);
                    typeView.setOnClickListener(new ChoosePhotoClickListener(this));
                    typeView.setVisibility(View.VISIBLE);
                } else {
                    typeView.setVisibility(View.GONE);
                }
                break;
            case R.id.write_img:
                if (activity.isTheLastAddItem(dataMap, index)) {
                    typeView.setVisibility(View.GONE);
                } else {
                    ImageView imageviewPhotoimg = (ImageView) typeView;
                    RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(activity.width, activity.width);
                    params2.setMargins(activity.padding, activity.padding, activity.padding, activity.padding);
                    imageviewPhotoimg.setLayoutParams(params2);
                    AppNavigator.loadImage("file://" + FormatUtils.getString(data), imageviewPhotoimg);

                    // Tapping a photo toggles delete mode for the whole grid rather than opening
                    // the photo.
                    imageviewPhotoimg.setOnClickListener(new DeleteToggleClickListener(this));
                    typeView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.write_delete_left_top:
                if (activity.isTheLastAddItem(dataMap, index)) {
                    // The listener is cleared as well as hidden, since a recycled view may still
                    // carry a RemoveItemClickListener from a photo cell.
                    typeView.setVisibility(View.GONE);
                    typeView.setOnClickListener(null);
                } else {
                    // Visibility follows the shared isDeleteStatus, so all photo badges show or
                    // hide together after each refresh.
                    typeView.setVisibility(activity.isDeleteStatus ? View.VISIBLE : View.GONE);
                    typeView.setOnClickListener(new RemoveItemClickListener(this, index));
                }
                break;
            default:
                break;
        }
        return false;
    }

}
