/*
 * Feeds a three-column photo grid whose first cell is a camera tile and whose other cells show the
 * photos, each through a PhotoViewHolder that handles selection and long presses. Cell size comes
 * from the screen width. The holders read selectedItems and maxSelectable from this adapter to
 * enforce the selection limit.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.torvonor.yunju.R;

import java.util.ArrayList;

import quabelia.architecture.common.Common;

public class PhotoGridAdapter extends ListAdapterBase<PhotoItem> {
	private final int numColumns = 3;
	/**
	 * Limit checked by PhotoViewHolder against selectedItems. It stays 0 until setMaxSelectable is
	 * called, and at 0 every new selection is refused.
	 */
	int maxSelectable;
	// 图片大小
	private int itemSize;
	// 选项卡容器大小
	private AbsListView.LayoutParams itemLayoutParams;
	// 选择项回掉
	private SelectionListener listener;
	// 选择项长按回掉
	private ItemLongClickListener longClickListener;
	ArrayList<PhotoItem> selectedItems;
	private View.OnClickListener clickListener;

	private PhotoGridAdapter(Context context, ArrayList<PhotoItem> list) {
		super(context, list);
	}

	public PhotoGridAdapter(Context context, ArrayList<PhotoItem> list,
			ArrayList<PhotoItem> selected, int screenWidth,
			SelectionListener listener,
			ItemLongClickListener longClickListener,
			View.OnClickListener clickListener) {
		this(context, list);
		setItemSize(screenWidth);
		selectedItems = selected;
		this.listener = listener;
		this.longClickListener = longClickListener;
		this.clickListener = clickListener;
	}

	public void setMaxSelectable(int maxSelectable) {
		this.maxSelectable = maxSelectable;
	}

	// 设置选项卡   容器大小
	public void setItemSize(int screenWidth) {
		// Subtracts the grid margin on both sides, then splits the rest into three. For example, a
		// width of 1080 with a 12px margin gives (1080 - 24) / 3 = 352px square cells.
		itemSize = (screenWidth - (context.getResources().getDimensionPixelSize(
				R.dimen.photo_view_grid_margin) * 2)) / numColumns;
		itemLayoutParams = new AbsListView.LayoutParams(itemSize, itemSize);
	}

	@Override
	public int getCount() {
		// One extra cell holds the camera tile at position 0, so a photo's index in items is its
		// position - 1.
		return null != items ? items.size() + 1 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoViewHolder holder = null;

		if (position == 0) {

			// The camera tile is inflated fresh on every call and is never given a holder.
			convertView = View.inflate(context, R.layout.photo_view_camera_item, null);
			convertView.setLayoutParams(itemLayoutParams);

			convertView.setOnClickListener(clickListener);

		} else {
			if (convertView == null || convertView.getTag() == null) {
				holder = new PhotoViewHolder(PhotoGridAdapter.this, context, listener);
				holder.getRoot().setLayoutParams(itemLayoutParams);
				convertView = holder.getRoot();
				// The holder is stored under Common.keyOfTag, the same key the reuse branch reads
				// it back from.
				convertView.setTag(Common.keyOfTag, holder);
			} else {
				holder = (PhotoViewHolder) convertView.getTag(Common.keyOfTag);
			}
			holder.bind(items.get(position - 1));
			// The look comes from the item's own flag, and setChecked writes that flag back, so
			// the PhotoItem carries the selection state across recycled views.
			holder.setChecked(items.get(position - 1).isSelected());

			holder.setLongClickCallback(longClickListener, position - 1);
		}
		return convertView;
	}
}
