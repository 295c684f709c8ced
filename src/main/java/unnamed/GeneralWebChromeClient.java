/*
 * Handles GeneralWebView's page events. JavaScript alerts are cancelled, focus requests are
 * granted, and each progress step is reported together with the error flag and triggers a height
 * recalculation.
 */
package unnamed;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.torvonor.yunju.view.widget.GeneralWebView;

/**
 * WebChromeClient主要辅助WebView处理Javascript的对话框、网站图标、网站标题、加载进度等
 */
public class GeneralWebChromeClient extends WebChromeClient {
	final GeneralWebView webView;

	public GeneralWebChromeClient(GeneralWebView view) {
		webView = view;
	}

	// 取消js的alert提示框
	@Override
	public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
		result.cancel();
		return false;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Progress is sent out with isErro as it stands at that moment.
		if (webView.generalOnLoadingListener != null)
			webView.generalOnLoadingListener.loadingProgress(newProgress, webView.isErro);
		// Runs on every progress step, not only when the page completes.
		webView.loadingWebViewHeight();
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public void onRequestFocus(WebView view) {
		view.requestFocus();// 让当前的WebView获取焦点
		super.onRequestFocus(view);
	}
}
