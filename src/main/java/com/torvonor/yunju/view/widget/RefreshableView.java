package com.torvonor.yunju.view.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvonor.yunju.R;

import unnamed.RefreshableViewHideTask;
import unnamed.RefreshableViewRefreshTask;

/**
 * 下拉刷新：在内容（布局中的第一个列表，没有时为第一个子视图）上方加一个头部，列表在顶部时下拉露出头部，
 * 拉过头部高度后松手开始刷新，刷新完成后调用finishRefreshing隐藏头部。
 */
public class RefreshableView extends LinearLayout implements View.OnTouchListener {
	/** 下拉状态 */
	public static final int STATUS_PULL_TO_REFRESH = 0;
	/** 释放立即刷新状态 */
	public static final int STATUS_RELEASE_TO_REFRESH = 1;
	/** 正在刷新状态 */
	public static final int STATUS_REFRESHING = 2;
	/** 刷新完成或未刷新状态 */
	public static final int STATUS_REFRESH_FINISHED = 3;

	private static final String PREFERENCES_NAME = "refreshable_view";
	private static final String UPDATED_AT = "updated_at_";

	public View headerView;
	public ViewGroup.MarginLayoutParams headerLayoutParams;
	/** 头部隐藏时的上边距，即负的头部高度 */
	public int hideHeaderHeight;
	public int currentStatus = STATUS_REFRESH_FINISHED;
	public boolean isRefreshing;
	public boolean isStartRefresh;
	public boolean isStartHideHeader;
	public PullToRefreshListener mListener;

	private int lastStatus = currentStatus;
	private ProgressBar progressBar;
	private ImageView arrow;
	private TextView description;
	private TextView updatedAt;
	private View contentView;
	private SharedPreferences preferences;
	/** 上次更新时间的保存键，按setOnRefreshListener的owner区分 */
	private String updatedAtKey = UPDATED_AT;
	private float yDown;
	private int touchSlop;
	private boolean loadOnce;
	private boolean ableToPull;

	public RefreshableView(Context context) {
		super(context);
		init(context);
	}

	public RefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		int padding = (int) (10 * context.getResources().getDisplayMetrics().density);

		LinearLayout header = new LinearLayout(context);
		header.setGravity(Gravity.CENTER);
		header.setPadding(padding, padding, padding, padding);
		arrow = new ImageView(context);
		arrow.setImageResource(R.drawable.icon_refresh_arrow);
		header.addView(arrow);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progressBar.setVisibility(View.GONE);
		header.addView(progressBar);
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		texts.setGravity(Gravity.CENTER_HORIZONTAL);
		texts.setPadding(padding, 0, 0, 0);
		description = new TextView(context);
		description.setText("下拉可以刷新");
		texts.addView(description);
		updatedAt = new TextView(context);
		updatedAt.setTextSize(12);
		texts.addView(updatedAt);
		header.addView(texts);
		headerView = header;
		addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		refreshUpdatedAtValue();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (changed && !loadOnce) {
			hideHeaderHeight = -headerView.getHeight();
			headerLayoutParams = (ViewGroup.MarginLayoutParams) headerView.getLayoutParams();
			headerLayoutParams.topMargin = hideHeaderHeight;
			headerView.setLayoutParams(headerLayoutParams);
			for (int i = 1; i < getChildCount() && contentView == null; i++) {
				if (getChildAt(i) instanceof AbsListView) {
					contentView = getChildAt(i);
				}
			}
			if (contentView == null) {
				contentView = getChildAt(1);
			}
			if (contentView != null) {
				contentView.setOnTouchListener(this);
			}
			loadOnce = true;
		}
	}

	/**
	 * 列表在最顶部时才可以下拉
	 */
	private void setIsAbleToPull(MotionEvent event) {
		boolean atTop = true;
		if (contentView instanceof AbsListView) {
			AbsListView listView = (AbsListView) contentView;
			View firstChild = listView.getChildAt(0);
			atTop = firstChild == null || (listView.getFirstVisiblePosition() == 0 && firstChild.getTop() == 0);
		}
		if (atTop) {
			if (!ableToPull) {
				yDown = event.getRawY();
			}
			ableToPull = true;
		} else {
			if (headerLayoutParams.topMargin != hideHeaderHeight) {
				headerLayoutParams.topMargin = hideHeaderHeight;
				headerView.setLayoutParams(headerLayoutParams);
			}
			ableToPull = false;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		setIsAbleToPull(event);
		if (!ableToPull) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				yDown = event.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				int distance = (int) (event.getRawY() - yDown);
				// 向上滑动且头部已隐藏、或移动距离太小时，不处理
				if (distance <= 0 && headerLayoutParams.topMargin <= hideHeaderHeight) {
					return false;
				}
				if (distance < touchSlop) {
					return false;
				}
				if (currentStatus != STATUS_REFRESHING) {
					currentStatus = headerLayoutParams.topMargin > 0 ? STATUS_RELEASE_TO_REFRESH : STATUS_PULL_TO_REFRESH;
					// 头部移动距离为手指移动距离的一半
					headerLayoutParams.topMargin = distance / 2 + hideHeaderHeight;
					headerView.setLayoutParams(headerLayoutParams);
				}
				break;
			case MotionEvent.ACTION_UP:
			default:
				if (currentStatus == STATUS_RELEASE_TO_REFRESH && !isStartRefresh) {
					isStartRefresh = true;
					new RefreshableViewRefreshTask(this).execute();
				} else if (currentStatus == STATUS_PULL_TO_REFRESH && !isStartHideHeader) {
					isStartHideHeader = true;
					new RefreshableViewHideTask(this).execute();
				}
				break;
		}
		if (currentStatus == STATUS_PULL_TO_REFRESH || currentStatus == STATUS_RELEASE_TO_REFRESH) {
			updateHeaderView();
			// 下拉时列表不响应按下和焦点
			contentView.setPressed(false);
			contentView.setFocusable(false);
			contentView.setFocusableInTouchMode(false);
			lastStatus = currentStatus;
			return true;
		}
		return false;
	}

	/**
	 * 设置刷新监听；owner用来区分各处的上次更新时间
	 */
	public void setOnRefreshListener(PullToRefreshListener listener, Object owner) {
		mListener = listener;
		updatedAtKey = UPDATED_AT + owner.getClass().getName();
		refreshUpdatedAtValue();
	}

	/**
	 * 刷新完成，记录更新时间并隐藏头部
	 */
	public void finishRefreshing() {
		isRefreshing = false;
		preferences.edit().putLong(updatedAtKey, System.currentTimeMillis()).apply();
		// 没有下拉或刷新时头部本来就是隐藏的
		if (currentStatus != STATUS_REFRESH_FINISHED && !isStartHideHeader) {
			isStartHideHeader = true;
			new RefreshableViewHideTask(this).execute();
		}
	}

	/**
	 * 按当前状态更新头部的箭头、进度和文字
	 */
	public void updateHeaderView() {
		if (lastStatus == currentStatus) {
			return;
		}
		if (currentStatus == STATUS_PULL_TO_REFRESH || currentStatus == STATUS_RELEASE_TO_REFRESH) {
			boolean release = currentStatus == STATUS_RELEASE_TO_REFRESH;
			description.setText(release ? "释放立即刷新" : "下拉可以刷新");
			arrow.setVisibility(View.VISIBLE);
			arrow.setRotation(release ? 180 : 0);
			progressBar.setVisibility(View.GONE);
		} else if (currentStatus == STATUS_REFRESHING) {
			description.setText("正在刷新…");
			arrow.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
		}
		refreshUpdatedAtValue();
		lastStatus = currentStatus;
	}

	private void refreshUpdatedAtValue() {
		long lastUpdateTime = preferences.getLong(updatedAtKey, -1);
		updatedAt.setText(lastUpdateTime == -1 ? "暂未更新过"
				: "上次更新于" + DateFormat.format("MM-dd HH:mm", lastUpdateTime));
	}

	public void sleep(int time) {
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 下拉刷新的监听
	 */
	public interface PullToRefreshListener {
		/** 开始刷新，在后台线程中调用 */
		void onRefresh();
	}
}
