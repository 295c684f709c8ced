/*
 * Holds one photo cell of the grid. It inflates the cell, loads the bound photo's thumbnail and
 * turns clicks into selection changes, checking the adapter's selectedItems against maxSelectable
 * before allowing a new selection. A checked cell shows the checkbox and a grey multiply filter
 * over the thumbnail. bind must run before setChecked or any click, because both read the bound
 * photo.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import com.torvonor.yunju.R;

class PhotoViewHolder implements View.OnClickListener, View.OnLongClickListener {
	final PhotoGridAdapter owner;
	private View root;
	private ImageView checkBox;
	private ImageView thumbnail;
	// 设置选择监听
	private SelectionListener callback;
	// 设置项长按监听
	private ItemLongClickListener longClickCallback;
	private PhotoItem photo;// 对应PhotoItem
	private int position;// 在GridView中对应位置

	public PhotoViewHolder(PhotoGridAdapter pg, Context context,
			SelectionListener callback) {
		owner = pg;
		root = View.inflate(context, R.layout.photo_view_item, null);
		this.callback = callback;

		root.setOnLongClickListener(this);
		root.setOnClickListener(this);

		thumbnail = (ImageView) root.findViewById(R.id.photo_thumbnail);
		checkBox = (ImageView) root.findViewById(R.id.photo_checkbox);
		// The checkbox shares this click handler, but onClick acts only on the view with id
		// photo_item_root; any other id falls through to default.
		checkBox.setOnClickListener(this);

	}

	/**
	 * 开启缩略图绘制缓存
	 */
	private void prepareThumbnail() {
		thumbnail.setDrawingCacheEnabled(true);
		thumbnail.buildDrawingCache();
	}

	public View getRoot() {
		return root;
	}

	// 绑定照片并加载缩略图
	public void bind(PhotoItem photo) {
		this.photo = photo;
		AppNavigator.loadImage("file://" + photo.getPath(), thumbnail);
	}

	/**
	 * 设置项长按监听
	 * 
	 * @param longClickCallback
	 *            长按监听体
	 * @param position
	 *            对应的GridView位置
	 */
	public void setLongClickCallback(ItemLongClickListener longClickCallback,
			int position) {
		this.longClickCallback = longClickCallback;
		this.position = position;
	}

	// 设置选择click
	public void setChecked(boolean checked) {
		checkBox.setVisibility(checked ? View.VISIBLE : View.GONE);

		if (checked) {
			prepareThumbnail();
			thumbnail.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
		} else {
			thumbnail.clearColorFilter();
		}
		// The state is written back to the item so the adapter shows it the same way after the
		// view is recycled.
		photo.setSelected(checked);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.photo_item_root: { // 项的根布局
			// Flips the item's current flag. For example, an unselected photo with 9 of 9 already
			// chosen triggers onMaxReached and stays unselected.
			boolean checked = !photo.isSelected();
			// 判断是否达到最大  同时 当前状态没有被选择 返回  达到最大值
			if (checked
					&& owner.selectedItems.size() >= owner.maxSelectable) {
				callback.onMaxReached();
				break;
			}
			setChecked(checked);
			// selectedItems is not changed here, so the limit check above depends on the listener
			// keeping that list in step.
			callback.onSelectionChanged(photo, checked);
			break;
		}
		default:
			break;
		}
	}

	@Override
	public boolean onLongClick(View v) {
		switch (v.getId()) {
		case R.id.photo_item_root: // 项的根布局
			if (longClickCallback != null) {
				longClickCallback.onItemLongClick(position);
			}
			break;
		default:
			break;
		}
		// Returning false leaves the long press unconsumed, so a normal click can still fire after
		// it.
		return false;
	}
}
