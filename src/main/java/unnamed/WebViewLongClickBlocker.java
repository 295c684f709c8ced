package unnamed;

import android.view.View;

import com.torvonor.yunju.view.widget.GeneralWebView;

/**
 * Consumes every long press on the web view by returning true, so no default long-press handling
 * follows.
 */
public class WebViewLongClickBlocker implements View.OnLongClickListener {
	final GeneralWebView webView;

	public WebViewLongClickBlocker(GeneralWebView view) {
		webView = view;
	}

	@Override
	public boolean onLongClick(View view) {
		return true;
	}
}
