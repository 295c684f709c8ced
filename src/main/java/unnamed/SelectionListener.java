package unnamed;

/**
 * PhotoViewHolder calls this when a tile's selection toggles or is blocked by the limit.
 */
public interface SelectionListener {
	/**
	 * 选择的项回掉
	 * 
	 * @param photo
	 *            选择的项
	 * @param isChecked
	 *            是否被选择
	 */
	int onSelectionChanged(PhotoItem photo, boolean isChecked);

	/**
	 * 达到最大可选择项
	 */
	void onMaxReached();
}
