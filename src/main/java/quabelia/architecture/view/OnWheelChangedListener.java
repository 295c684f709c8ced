package quabelia.architecture.view;

/**
 * 滚轮当前项改变的监听
 */
public interface OnWheelChangedListener {

	/**
	 * 当前项从oldValue变为newValue
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
