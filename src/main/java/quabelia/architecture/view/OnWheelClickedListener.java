package quabelia.architecture.view;

/**
 * 滚轮某一项被点击的监听
 */
public interface OnWheelClickedListener {

	/**
	 * 点击了第itemIndex项（不是当前项）
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
