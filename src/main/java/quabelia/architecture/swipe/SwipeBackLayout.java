package quabelia.architecture.swipe;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * 滑动返回布局: 从允许的边缘拖动Activity的内容, 拖过一定距离或快速滑动松手后内容滑出屏幕并结束Activity。
 * 支持的边缘(scrollMode)和边缘宽度(edgeSize)取自SwipeConstantUtils, 未设置时为左边缘、20dp。
 */
public class SwipeBackLayout extends FrameLayout {

	public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;
	public static final int EDGE_RIGHT = ViewDragHelper.EDGE_RIGHT;
	public static final int EDGE_BOTTOM = ViewDragHelper.EDGE_BOTTOM;
	public static final int EDGE_ALL = EDGE_LEFT | EDGE_RIGHT | EDGE_BOTTOM;

	// 拖动超过内容宽(高)的这个比例后松手即关闭
	private static final float SCROLL_THRESHOLD = 0.3f;

	private final ViewDragHelper dragHelper;
	private final ArrayList<SwipeListener> listeners = new ArrayList<SwipeListener>();
	private View contentView;
	private boolean enable = true;
	private int edgeFlags;
	private int edgeSize;
	private int trackingEdge;
	private int contentLeft;
	private int contentTop;
	private float scrollPercent;
	private boolean overThreshold;

	/**
	 * 滑动状态回调
	 */
	public interface SwipeListener {

		/** 从边缘开始触摸 */
		void onEdgeTouch(int edgeFlag);

		/** 拖动距离第一次超过关闭的距离 */
		void onScrollOverThreshold();

		/** 拖动状态(0 静止, 1 拖动, 2 自动滑动)或拖动比例变化 */
		void onScrollStateChange(int state, float scrollPercent);
	}

	public SwipeBackLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		dragHelper = ViewDragHelper.create(this, new DragCallback());
		SwipeConstantUtils config = SwipeConstantUtils.getInstance();
		edgeFlags = config.getScrollMode() != 0 ? config.getScrollMode() : EDGE_LEFT;
		edgeSize = config.getEdgeSize() > 0 ? config.getEdgeSize()
				: (int) (20 * getResources().getDisplayMetrics().density);
	}

	public void setEnableGesture(boolean enable) {
		this.enable = enable;
	}

	/**
	 * @param edgeFlags
	 *            EDGE_LEFT, EDGE_RIGHT, EDGE_BOTTOM的组合
	 */
	public void setEdgeTrackingEnabled(int edgeFlags) {
		this.edgeFlags = edgeFlags;
	}

	public void addSwipeListener(SwipeListener listener) {
		listeners.add(listener);
	}

	/**
	 * 把Activity的内容移入本布局, 本布局代替它成为decorView的子view
	 */
	public void attachToActivity(Activity activity) {
		TypedArray a = activity.getTheme().obtainStyledAttributes(
				new int[] { android.R.attr.windowBackground });
		int background = a.getResourceId(0, 0);
		a.recycle();
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
		// 窗口背景已被设为透明, 背景改由内容自己绘制
		decorChild.setBackgroundResource(background);
		decor.removeView(decorChild);
		addView(decorChild);
		contentView = decorChild;
		decor.addView(this);
	}

	/**
	 * 内容滑出屏幕后结束Activity; 内容还没有布局(无法滑动)时直接结束
	 */
	public void scrollToFinishActivity() {
		int left = 0;
		int top = 0;
		if ((edgeFlags & EDGE_LEFT) != 0) {
			trackingEdge = EDGE_LEFT;
		} else if ((edgeFlags & EDGE_RIGHT) != 0) {
			trackingEdge = EDGE_RIGHT;
		} else {
			trackingEdge = EDGE_BOTTOM;
		}
		if (contentView != null) {
			left = trackingEdge == EDGE_LEFT ? contentView.getWidth()
					: trackingEdge == EDGE_RIGHT ? -contentView.getWidth() : 0;
			top = trackingEdge == EDGE_BOTTOM ? -contentView.getHeight() : 0;
		}
		if (contentView != null && dragHelper.smoothSlideViewTo(contentView, left, top)) {
			invalidate();
		} else {
			finishActivity();
		}
	}

	private void finishActivity() {
		SwipeBackActivity activity = (SwipeBackActivity) getContext();
		if (!activity.isFinishing()) {
			activity.finishImmediately();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!enable) {
			return false;
		}
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// 按下的位置在允许的边缘内才跟踪
			trackingEdge = 0;
			if ((edgeFlags & EDGE_LEFT) != 0 && event.getX() < edgeSize) {
				trackingEdge = EDGE_LEFT;
			} else if ((edgeFlags & EDGE_RIGHT) != 0 && event.getX() > getWidth() - edgeSize) {
				trackingEdge = EDGE_RIGHT;
			} else if ((edgeFlags & EDGE_BOTTOM) != 0 && event.getY() > getHeight() - edgeSize) {
				trackingEdge = EDGE_BOTTOM;
			}
			if (trackingEdge != 0) {
				overThreshold = false;
				for (SwipeListener listener : listeners) {
					listener.onEdgeTouch(trackingEdge);
				}
			}
		}
		return dragHelper.shouldInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!enable) {
			return super.onTouchEvent(event);
		}
		dragHelper.processTouchEvent(event);
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// 保持拖动后的位置, 重新布局时内容不跳回原处
		if (contentView != null) {
			contentView.layout(contentLeft, contentTop, contentLeft + contentView.getMeasuredWidth(),
					contentTop + contentView.getMeasuredHeight());
		}
	}

	@Override
	public void computeScroll() {
		if (dragHelper.continueSettling(true)) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	private class DragCallback extends ViewDragHelper.Callback {

		@Override
		public boolean tryCaptureView(View view, int pointerId) {
			return view == contentView && trackingEdge != 0;
		}

		@Override
		public int getViewHorizontalDragRange(View child) {
			return (edgeFlags & (EDGE_LEFT | EDGE_RIGHT)) != 0 ? 1 : 0;
		}

		@Override
		public int getViewVerticalDragRange(View child) {
			return (edgeFlags & EDGE_BOTTOM) != 0 ? 1 : 0;
		}

		@Override
		public int clampViewPositionHorizontal(View child, int left, int dx) {
			if (trackingEdge == EDGE_LEFT) {
				return Math.min(child.getWidth(), Math.max(left, 0));
			}
			if (trackingEdge == EDGE_RIGHT) {
				return Math.min(0, Math.max(left, -child.getWidth()));
			}
			return 0;
		}

		@Override
		public int clampViewPositionVertical(View child, int top, int dy) {
			return trackingEdge == EDGE_BOTTOM ? Math.min(0, Math.max(top, -child.getHeight())) : 0;
		}

		@Override
		public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
			contentLeft = left;
			contentTop = top;
			scrollPercent = trackingEdge == EDGE_BOTTOM ? Math.abs((float) top / changedView.getHeight())
					: Math.abs((float) left / changedView.getWidth());
			for (SwipeListener listener : listeners) {
				listener.onScrollStateChange(dragHelper.getViewDragState(), scrollPercent);
			}
			if (!overThreshold && scrollPercent >= SCROLL_THRESHOLD) {
				overThreshold = true;
				for (SwipeListener listener : listeners) {
					listener.onScrollOverThreshold();
				}
			}
			invalidate();
			if (scrollPercent >= 1) {
				finishActivity();
			}
		}

		@Override
		public void onViewReleased(View releasedChild, float xvel, float yvel) {
			// 向关闭方向快速滑动, 或没有速度但已超过关闭距离时滑出屏幕, 否则回到原处
			boolean pastThreshold = scrollPercent > SCROLL_THRESHOLD;
			int left = 0;
			int top = 0;
			if (trackingEdge == EDGE_LEFT && (xvel > 0 || xvel == 0 && pastThreshold)) {
				left = releasedChild.getWidth();
			} else if (trackingEdge == EDGE_RIGHT && (xvel < 0 || xvel == 0 && pastThreshold)) {
				left = -releasedChild.getWidth();
			} else if (trackingEdge == EDGE_BOTTOM && (yvel < 0 || yvel == 0 && pastThreshold)) {
				top = -releasedChild.getHeight();
			}
			dragHelper.settleCapturedViewAt(left, top);
			invalidate();
		}

		@Override
		public void onViewDragStateChanged(int state) {
			for (SwipeListener listener : listeners) {
				listener.onScrollStateChange(state, scrollPercent);
			}
		}
	}
}
