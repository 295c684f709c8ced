/*
 * Animates ProgressLoadingView from a worker thread. Every 50 ms it advances the front top and
 * asks for a redraw with postInvalidate, until isBreak is set.
 */
package unnamed;

import com.torvonor.yunju.view.widget.ProgressLoadingView;

import quabelia.architecture.utils.LogUtils;

public class ProgressLoadingLoop implements Runnable {
	final ProgressLoadingView loadingView;

	public ProgressLoadingLoop(ProgressLoadingView view) {
		loadingView = view;
	}

	@Override
	public void run() {
		while (!loadingView.isBreak) {
			try {
				Thread.sleep(50);
				loadingView.updateTheFrontTop();
				loadingView.postInvalidate();
			} catch (Exception e) {
				LogUtils.defaultLog(e);
			}
		}
	}
}
