/*
 * Handles link navigation in GeneralWebView by hand and tracks page failure.
 * shouldOverrideUrlLoading always claims the URL and sends it on by type. onPageFinished turns
 * image loading back on and shows the view unless isErro is set. Load errors call error(), and
 * certificate errors cancel the load.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torvonor.yunju.view.widget.GeneralWebView;

import quabelia.architecture.utils.HttpUtils;
import quabelia.architecture.utils.LogUtils;

/**
 * WebViewClient就是帮助WebView处理各种通知、请求事件的
 */
public class GeneralWebViewClient extends WebViewClient {
	final GeneralWebView webView;

	public GeneralWebViewClient(GeneralWebView view) {
		webView = view;
	}

	// 当点击页面里面的链接时
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The error flag is cleared before each new navigation, so an earlier failure does not
		// keep the next page hidden.
		webView.isErro = false;
		if (webView.generalOnLoadingListener != null)
			webView.generalOnLoadingListener.updateNavigationWebView();

		LogUtils.defaultLog("url = " + url);
		if (!TextUtils.isEmpty(url)) {// 不为空
			// This check comes before the scheme checks, so an http link ending in .apk goes to
			// PhoneHelper.updateAppUrl instead of being loaded.
			if (url.endsWith(".apk")) {// 判断安装是个apk文件
				PhoneHelper.updateAppUrl(webView.getActivity(), url);
			} else {// 判断是否是网络地址
				if (URLUtil.isNetworkUrl(url)) {
					if (HttpUtils.isNetworkConnected()) {// 判断网络是否可用
						webView.url = url;
						webView.loading();
					} else
						webView.error();// 显示错误界面
				}
				// 拨打电话
				else if (url.startsWith("tel:")) {
					PhoneHelper.callPhone(webView.getActivity(), url);
				}
				// 本地文件
				else if (url.startsWith("file:")) {
					webView.url = url;
					webView.loading();
				}
			}
		}
		// Returning true means the WebView never loads the URL itself. Schemes other than network,
		// tel: and file:, such as mailto:, are dropped without action.
		return true;
	}

	// 页面加载过程
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
	}

	// 页面加载完成时被调用
	@Override
	public void onPageFinished(WebView view, String url) {
		WebSettings settings = webView.getSettings();
		// 加载完成后再开启图片自动加载
		if (!settings.getLoadsImagesAutomatically())
			settings.setLoadsImagesAutomatically(true);
		if (webView.generalOnLoadingListener != null)
			webView.generalOnLoadingListener.updateNavigationWebView();
		if (!webView.isErro)
			webView.setVisibility(View.VISIBLE);
	}

	/**
	 * 关于证书回调
	 */
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// 证书有误时取消加载
		handler.cancel();
	}

	/** 加载错误回调 */
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		webView.error();
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
}
