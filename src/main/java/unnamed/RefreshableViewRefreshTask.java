/*
 * Slides RefreshableView's header up 20 at a time every 10 ms until its top margin reaches 0. It
 * then sets status 2 and starts the refresh listener once.
 */
package unnamed;

import android.os.AsyncTask;

import com.torvonor.yunju.view.widget.RefreshableView;

public class RefreshableViewRefreshTask extends AsyncTask<Void, Integer, Void> {
	final RefreshableView refreshableView;

	public RefreshableViewRefreshTask(RefreshableView view) {
		refreshableView = view;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return animateRefresh(params);
	}

	@Override
	protected void onProgressUpdate(Integer... topMargin) {
		moveRefreshHeader(topMargin);
	}

	/**
	 * 逐渐向上移动，直至顶部边距为0，然后开始刷新
	 */
	protected Void animateRefresh(Void... params) {
		int topMargin = refreshableView.headerLayoutParams.topMargin;
		while (true) {
			topMargin = topMargin - 20;
			// The overshoot is not published. For example, starting from 45 it publishes 25 and 5,
			// and then 0 after the loop.
			if (topMargin <= 0) {
				break;
			}
			publishProgress(topMargin);
			refreshableView.sleep(10);
		}
		refreshableView.isStartRefresh = false;
		refreshableView.currentStatus = 2;
		publishProgress(0);

		// 监听
		if (refreshableView.mListener != null && !refreshableView.isRefreshing) {
			refreshableView.isRefreshing = true;
			refreshableView.mListener.onRefresh();
		}

		return null;
	}

	/**
	 * 更新布局
	 */
	protected void moveRefreshHeader(Integer... topMargin) {
		refreshableView.updateHeaderView();
		refreshableView.headerLayoutParams.topMargin = topMargin[0];
		refreshableView.headerView.setLayoutParams(refreshableView.headerLayoutParams);
	}
}
