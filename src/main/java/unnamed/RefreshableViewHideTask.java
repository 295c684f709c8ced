/*
 * Slides RefreshableView's header up in steps of 20 every 10 ms until topMargin reaches
 * hideHeaderHeight. Each in-between margin is published to the UI thread, and finishHide applies
 * the final margin with status 3.
 */
package unnamed;

import android.os.AsyncTask;

import com.torvonor.yunju.view.widget.RefreshableView;

/**
 * 隐藏头部控件的异步任务
 */
public class RefreshableViewHideTask extends AsyncTask<Void, Integer, Integer> {

	final RefreshableView refreshableView;

	public RefreshableViewHideTask(RefreshableView view) {
		refreshableView = view;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		return animateHide(params);
	}

	@Override
	protected void onProgressUpdate(Integer... topMargin) {
		moveHeader(topMargin);
	}

	@Override
	protected void onPostExecute(Integer topMargin) {
		finishHide(topMargin);
	}

	/**
	 * 逐渐向上隐藏，直至隐藏为特定的值
	 */
	protected Integer animateHide(Void... params) {
		int topMargin = refreshableView.headerLayoutParams.topMargin;
		while (true) {
			topMargin = topMargin - 20;
			// An overshoot is clamped. For example, going from 50 toward -100 publishes 30, 10, …
			// -90; then -110 becomes -100, which is applied only in finishHide.
			if (topMargin <= refreshableView.hideHeaderHeight) {
				topMargin = refreshableView.hideHeaderHeight;
				break;
			}
			publishProgress(topMargin);
			refreshableView.sleep(10);
		}
		// This flag is cleared on the worker thread, before the final layout change runs.
		refreshableView.isStartHideHeader = false;
		return topMargin;
	}

	/**
	 * 更新布局
	 */
	protected void moveHeader(Integer... topMargin) {
		refreshableView.headerLayoutParams.topMargin = topMargin[0];
		refreshableView.headerView.setLayoutParams(refreshableView.headerLayoutParams);
	}

	/**
	 * 全部结束后的操作
	 */
	protected void finishHide(Integer topMargin) {
		refreshableView.headerLayoutParams.topMargin = topMargin;
		refreshableView.headerView.setLayoutParams(refreshableView.headerLayoutParams);
		refreshableView.currentStatus = 3;
	}

}
