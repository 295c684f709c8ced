/*
 * Sends each long press on the web view to GeneralWebView.onLongClickEventProcessing and consumes
 * it, so no default long-press handling runs.
 */
package unnamed;

import android.view.View;

import com.torvonor.yunju.view.widget.GeneralWebView;

public class WebViewLongClickHandler implements View.OnLongClickListener {
	final GeneralWebView webView;

	public WebViewLongClickHandler(GeneralWebView view) {
		webView = view;
	}

	// 长按事件处理
	@Override
	public boolean onLongClick(View v) {
		GeneralWebView.onLongClickEventProcessing(webView);
		return true;
	}

}
