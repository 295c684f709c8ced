package com.torvonor.yunju.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseDialog;

import quabelia.architecture.utils.HttpUtils;

import unnamed.DialogUtils;
import unnamed.GeneralWebChromeClient;
import unnamed.GeneralWebViewClient;
import unnamed.ImageSaveOptionsListener;
import unnamed.WebViewHeightScriptRunner;
import unnamed.WebViewHeightUpdater;
import unnamed.WebViewLongClickBlocker;
import unnamed.WebViewLongClickHandler;

/**
 * 通用的WebView：加载url（网页地址，或用loadDataWithBaseURL()加载的HTML文本），
 * 页面中的链接由GeneralWebViewClient处理（apk下载、tel:拨号），可按内容高度调整自身高度，
 * 长按图片时可保存图片。页面通过名为general的JS对象回调changeWebViewViewHeight。
 */
public class GeneralWebView extends WebView {
	/** 网页地址或HTML文本 */
	public String url = "";
	/** 加载出错，出错后页面保持隐藏，直到下一次跳转 */
	public boolean isErro;
	/** 长按图片时是否弹出保存选项 */
	public boolean isCanCheckPhoto = true;
	public GeneralOnLoadingListener generalOnLoadingListener;

	private TorvonorBaseActivity activity;
	/** 是否按内容高度调整自身高度 */
	private boolean isLoadingHeight;

	public GeneralWebView(Context context) {
		super(context);
	}

	public GeneralWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 初始化并加载url
	 */
	public void initWebView(GeneralOnLoadingListener listener, TorvonorBaseActivity owner) {
		initWebViewwithoutload(listener, owner);
		loading();
	}

	/**
	 * 初始化，不加载
	 */
	public void initWebViewwithoutload(GeneralOnLoadingListener listener, TorvonorBaseDialog owner) {
		initWebViewwithoutload(listener, owner.getBaseActivity());
	}

	/**
	 * 初始化，不加载
	 */
	@SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
	public void initWebViewwithoutload(GeneralOnLoadingListener listener, TorvonorBaseActivity owner) {
		activity = owner;
		generalOnLoadingListener = listener;
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("utf-8");
		// 图片在页面加载完成后再加载
		settings.setLoadsImagesAutomatically(false);
		setWebViewClient(new GeneralWebViewClient(this));
		setWebChromeClient(new GeneralWebChromeClient(this));
		addJavascriptInterface(this, "general");
		setOnLongClickListener(isCanCheckPhoto ? new WebViewLongClickHandler(this) : new WebViewLongClickBlocker(this));
	}

	/**
	 * 有网络时加载url，否则显示错误
	 */
	public void loading() {
		if (HttpUtils.isNetworkConnected()) {
			loadUrl(url);
		} else {
			error();
		}
	}

	/**
	 * 把url当作HTML文本加载
	 */
	public void loadDataWithBaseURL() {
		loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
	}

	/**
	 * 显示错误：隐藏页面，并告知监听加载已结束
	 */
	public void error() {
		isErro = true;
		setVisibility(View.INVISIBLE);
		if (generalOnLoadingListener != null) {
			generalOnLoadingListener.loadingProgress(100, true);
		}
	}

	public void setLoadingHeight(boolean isLoadingHeight) {
		this.isLoadingHeight = isLoadingHeight;
	}

	/**
	 * 让页面回报内容高度（需要setLoadingHeight(true)）
	 */
	public void loadingWebViewHeight() {
		if (isLoadingHeight) {
			post(new WebViewHeightScriptRunner(this));
		}
	}

	/**
	 * 页面通过general.changeWebViewViewHeight回报内容高度（CSS像素）
	 */
	@JavascriptInterface
	public void changeWebViewViewHeight(int height) {
		post(new WebViewHeightUpdater(this, height));
	}

	public TorvonorBaseActivity getActivity() {
		return activity;
	}

	/**
	 * 长按的是图片时，弹出保存图片的选项
	 */
	public static void onLongClickEventProcessing(GeneralWebView webView) {
		HitTestResult result = webView.getHitTestResult();
		if (result != null && (result.getType() == HitTestResult.IMAGE_TYPE
				|| result.getType() == HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
			DialogUtils.showOptionsDialog(webView.getActivity(), new ImageSaveOptionsListener(result.getExtra(), webView));
		}
	}

	/**
	 * 加载过程的监听
	 */
	public interface GeneralOnLoadingListener {
		/** 加载进度，isError为是否出错 */
		void loadingProgress(int progress, boolean isError);

		/** 页面跳转或加载完成，可以更新导航（后退等） */
		void updateNavigationWebView();
	}
}
