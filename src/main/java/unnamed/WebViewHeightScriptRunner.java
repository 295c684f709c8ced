/*
 * Asks the loaded page for its body height by running script that passes it to
 * general.changeWebViewViewHeight. The page must provide that object.
 */
package unnamed;

import com.torvonor.yunju.view.widget.GeneralWebView;

public class WebViewHeightScriptRunner implements Runnable {
	final GeneralWebView webView;

	public WebViewHeightScriptRunner(GeneralWebView view) {
		webView = view;
	}

	@Override
	public void run() {
		String jsScript = "javascript:" + "general.changeWebViewViewHeight(document.body.getBoundingClientRect().height)";
		webView.loadUrl(jsScript);
	}
}
