package com.torvonor.yunju.controller.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.view.widget.GeneralWebView;

import quabelia.architecture.annotation.FindViewById;

import unnamed.WebViewLoadingListener;

/**
 * 通用网页：标题、网址和副标题由Intent传入（AppNavigator.openWebPage）。
 */
public class TorvonorWebViewActivity extends TorvonorBaseActivity {

    public static final String KEY_GET_THE_TITLE = "key_get_the_title";
    public static final String KEY_GET_THE_URL = "key_get_the_url";
    public static final String KEY_GET_THE_SUBTITLE = "key_get_the_subtitle";

    @FindViewById(id = R.id.webView)
    private GeneralWebView webView;

    public boolean isShowProgress = false;

    private String title = "";
    private String url = "";
    private String subTitle = "";

    @Override
    public String getPageName() {
        return title;
    }

    @Override
    protected void onCreating(Bundle savedInstanceState) {
        Bundle bundle = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;
        if (bundle != null) {
            title = bundle.getString(KEY_GET_THE_TITLE);
            url = bundle.getString(KEY_GET_THE_URL);
            subTitle = bundle.getString(KEY_GET_THE_SUBTITLE);
        }
        addCenterView(R.layout.activity_torvonor_web_view, TorvonorWebViewActivity.class);
        setTopLeftView(R.drawable.btn_top_back_selector);
        setTitleString(title);
        setTitleDownString(subTitle);
        webView.url = url;
        webView.initWebView(new WebViewLoadingListener(this), this);
    }

    @Override
    public void onSaveInstanceStating(Bundle outState) {
        outState.putString(KEY_GET_THE_TITLE, title);
        outState.putString(KEY_GET_THE_URL, url);
        outState.putString(KEY_GET_THE_SUBTITLE, subTitle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键先在网页历史中后退
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
