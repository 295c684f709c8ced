/*
 * Resizes the GeneralWebView to a height reported by the page, scaled by screen density; for
 * example, 500 at density 2.0 becomes 1000.
 */
package unnamed;

import android.view.ViewGroup;

import com.torvonor.yunju.view.widget.GeneralWebView;

import quabelia.architecture.utils.ScreenUtils;

public class WebViewHeightUpdater implements Runnable {
	final GeneralWebView webView;
	final int height;

	public WebViewHeightUpdater(GeneralWebView view, int height) {
		webView = view;
		this.height = height;
	}

	@Override
	public void run() {
		ViewGroup.LayoutParams lp = webView.getLayoutParams();
		// The layout is reset only when the raw height differs from the current layout height.
		if (height != lp.height) {
			lp.height = (int) (height * ScreenUtils.getDensity());
			webView.setLayoutParams(lp);
		}
	}
}
