package quabelia.architecture.swipe;

/**
 * 滑动返回的Activity需实现此接口
 */
public interface SwipeBackInterface {

	SwipeBackLayout getSwipeBackLayout();

	/** 开启或关闭滑动返回 */
	void setSwipeBackEnable(boolean enable);

	/** 滑出屏幕并结束Activity */
	void scrollToFinishActivity();
}
