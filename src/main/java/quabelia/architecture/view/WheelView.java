package quabelia.architecture.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直滚动，当前项居中显示在两条分隔线之间；可拖动、快速滑动、点击其他项
 */
public class WheelView extends View {
	/** 显示的项数 */
	private static final int VISIBLE_ITEMS = 5;
	/** 滚动到某一项的动画时长 */
	private static final int SCROLL_DURATION = 400;

	private WheelViewAdapter viewAdapter;
	private int currentItem;
	/** 项的高度，第一次测量后得到 */
	private int itemHeight;
	/** 当前项偏离中心的距离，向下为正 */
	private int scrollingOffset;
	/** 绘制用的项视图，按显示位置复用 */
	private final View[] itemViews = new View[VISIBLE_ITEMS + 2];

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
	private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

	private Scroller scroller;
	private boolean isScrolling;
	private int lastScrollY;
	private VelocityTracker velocityTracker;
	private float downY, lastTouchY;
	private boolean isMoved;
	private int touchSlop, minFlingVelocity;
	private Paint linePaint;

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		linePaint = new Paint();
		linePaint.setColor(0xFFCCCCCC);
		linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		for (int i = 0; i < itemViews.length; i++) {
			itemViews[i] = null;
		}
		itemHeight = 0;
		scrollingOffset = 0;
		scroller.forceFinished(true);
		isScrolling = false;
		if (currentItem >= getItemsCount()) {
			currentItem = Math.max(0, getItemsCount() - 1);
		}
		requestLayout();
		invalidate();
	}

	public WheelViewAdapter getViewAdapter() {
		return viewAdapter;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * 设置当前项；animated为true时滚动过去，途经的每一项都会通知改变
	 */
	public void setCurrentItem(int index, boolean animated) {
		int count = getItemsCount();
		if (count == 0 || index < 0 || index >= count) {
			return;
		}
		if (animated && itemHeight > 0) {
			startScrolling((currentItem - index) * itemHeight - scrollingOffset, SCROLL_DURATION);
		} else if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			scrollingOffset = 0;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addClickingListener(OnWheelClickedListener listener) {
		clickingListeners.add(listener);
	}

	private int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	/**
	 * 取得第index项的视图，放在第slot个绘制位置上，并按宽度测量
	 */
	private View getItemView(int slot, int index, int width) {
		View view = viewAdapter.getItem(index, itemViews[slot], null);
		itemViews[slot] = view;
		view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		return view;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		if (getItemsCount() > 0 && width > 0) {
			itemHeight = getItemView(0, 0, width).getMeasuredHeight();
		}
		int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getItemsCount();
		if (count == 0 || itemHeight == 0) {
			return;
		}
		int centerY = getHeight() / 2;
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int k = -half; k <= half; k++) {
			int index = currentItem + k;
			if (index < 0 || index >= count) {
				continue;
			}
			View view = getItemView(k + half, index, getWidth());
			canvas.save();
			canvas.translate(0, centerY - itemHeight / 2 + k * itemHeight + scrollingOffset);
			view.draw(canvas);
			canvas.restore();
		}
		// 选中区域的上下分隔线
		canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
	}

	/**
	 * 滚动delta像素，偏移超过一项时更换当前项；两端最多多拉出一项，松手后回弹
	 */
	private void doScroll(int delta) {
		scrollingOffset += delta;
		int count = getItemsCount();
		int items = scrollingOffset / itemHeight;
		int pos = currentItem - items;
		if (pos < 0) {
			items = currentItem;
			pos = 0;
		} else if (pos >= count) {
			items = currentItem - count + 1;
			pos = count - 1;
		}
		int offset = scrollingOffset;
		if (pos != currentItem) {
			setCurrentItem(pos, false);
		}
		scrollingOffset = offset - items * itemHeight;
		if (scrollingOffset > itemHeight || scrollingOffset < -itemHeight) {
			scrollingOffset = scrollingOffset > 0 ? itemHeight : -itemHeight;
			scroller.forceFinished(true);
		}
		invalidate();
	}

	private void startScrolling(int distance, int duration) {
		scroller.forceFinished(true);
		lastScrollY = 0;
		scroller.startScroll(0, 0, 0, distance, duration);
		isScrolling = true;
		invalidate();
	}

	/**
	 * 滚动停止后对齐到最近的一项
	 */
	private void justify() {
		int offset = scrollingOffset;
		if (offset > itemHeight / 2 && currentItem > 0) {
			offset -= itemHeight;
		} else if (offset < -itemHeight / 2 && currentItem < getItemsCount() - 1) {
			offset += itemHeight;
		}
		if (offset != 0) {
			startScrolling(-offset, SCROLL_DURATION / 2);
		}
	}

	@Override
	public void computeScroll() {
		if (!isScrolling) {
			return;
		}
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			int delta = y - lastScrollY;
			lastScrollY = y;
			if (delta != 0) {
				doScroll(delta);
			}
			if (!scroller.isFinished()) {
				postInvalidate();
				return;
			}
		}
		isScrolling = false;
		justify();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0 || itemHeight == 0) {
			return true;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				scroller.forceFinished(true);
				isScrolling = false;
				downY = lastTouchY = event.getY();
				isMoved = false;
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (!isMoved && Math.abs(event.getY() - downY) > touchSlop) {
					isMoved = true;
				}
				if (isMoved) {
					int delta = (int) (event.getY() - lastTouchY);
					lastTouchY += delta;
					doScroll(delta);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (!isMoved) {
					// 点击：计算点中的是当前项上下的第几项
					int distance = (int) event.getY() - getHeight() / 2 - scrollingOffset;
					int items = (distance + (distance > 0 ? itemHeight / 2 : -itemHeight / 2)) / itemHeight;
					int index = currentItem + items;
					if (items != 0 && index >= 0 && index < getItemsCount()) {
						for (OnWheelClickedListener listener : clickingListeners) {
							listener.onItemClicked(this, index);
						}
					}
				} else {
					velocityTracker.computeCurrentVelocity(1000);
					int velocity = (int) velocityTracker.getYVelocity();
					if (Math.abs(velocity) > minFlingVelocity) {
						scroller.forceFinished(true);
						lastScrollY = 0;
						scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
						isScrolling = true;
						invalidate();
					}
				}
				// fall through
			case MotionEvent.ACTION_CANCEL:
				if (!isScrolling) {
					justify();
				}
				velocityTracker.recycle();
				velocityTracker = null;
				break;
		}
		return true;
	}
}
