/*
 * Binds the write-comment screen's photo grid. Each photo cell is made square and loads a local
 * file, and tapping it toggles the activity's delete mode. Each delete icon follows that mode and
 * removes its own row when tapped.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.project.WriteCommentActivity;

import java.util.Map;

import quabelia.architecture.base.adapter.AdapterPeculiarListener;

public class WriteCommentAdapterListener implements AdapterPeculiarListener {

    final WriteCommentActivity activity;

    public WriteCommentAdapterListener(WriteCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean peculiarView(View view, Object data, View convertView, Map<String, Object> itemData, int position) {
        switch (view.getId()) {
            case R.id.image_view_photo: {
                // Cells are square, width by width from the activity; for example a width of 200
                // gives a 200 × 200 cell with the same padding on every side.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(activity.width, activity.width);
                params.setMargins(activity.padding, activity.padding, activity.padding, activity.padding);
                view.setLayoutParams(params);
                AppNavigator.loadImage("file://" + FormatUtils.getString(data), (ImageView) view);
                view.setOnClickListener(new DeleteToggleListener(this));
            }
            break;
            case R.id.image_view_delete: {
                // The delete icon reads isDeleteStatus on every bind, so after a toggle and
                // notifyDataSetChanged all icons match.
                view.setVisibility(activity.isDeleteStatus ? View.VISIBLE : View.GONE);
                view.setOnClickListener(new DeleteItemListener(this, position));
            }
            break;
        }
        return false;
    }
}
