/*
 * Binds the cells of a comment image grid. For the item_img view it may force a fixed size, then
 * loads the image from the cell data and attaches a click that opens a picture viewer over the
 * whole list at the cell's index. CommentImageClickListener reads the list and activity back
 * through this object when a cell is clicked.
 */
package unnamed;

import android.view.View;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

import java.util.ArrayList;
import java.util.Map;

import quabelia.architecture.base.adapter.AdapterPeculiarListener;

public final class CommentImageAdapterListener implements AdapterPeculiarListener {

    final int width;
    final int height;
    /**
     * Holds CommentImgMode items; CommentImageClickListener casts it to that type.
     */
    final ArrayList list;
    final TorvonorBaseActivity activity;

    public CommentImageAdapterListener(int width, int height, ArrayList list, TorvonorBaseActivity activity) {
        this.width = width;
        this.height = height;
        this.list = list;
        this.activity = activity;
    }

    @Override
    public boolean peculiarView(View typeView, Object data, View convertView, Map<String, Object> dataMap, int index) {
        switch (typeView.getId()) {
            case R.id.item_img:
                // The size is applied only when both values are positive, so passing 0 for either
                // keeps the layout's own size.
                if (width > 0 && height > 0) {
                    typeView.getLayoutParams().width = width;
                    typeView.getLayoutParams().height = height;
                }
                AppNavigator.loadImage(data, typeView);
                // A new listener is made on each bind so that a recycled view gets the index of
                // its current cell.
                typeView.setOnClickListener(new CommentImageClickListener(this, index));
                break;
            default:
                break;
        }
        return false;
    }
}
