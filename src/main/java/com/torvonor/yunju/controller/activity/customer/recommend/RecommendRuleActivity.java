/*
 * Shows the referral rule page in a GeneralWebView, with photo checking off and a
 * RecommendRuleLoadingListener bound to this activity. The back key steps back through web history
 * before it leaves the page.
 */
package com.torvonor.yunju.controller.activity.customer.recommend;

import android.os.Bundle;
import android.view.KeyEvent;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.view.widget.GeneralWebView;

import quabelia.architecture.annotation.FindViewById;

import unnamed.RecommendRuleLoadingListener;

public class RecommendRuleActivity extends TorvonorBaseActivity {
	@Override
	public String getPageName() {
		return "推荐奖励规则";
	}

	@FindViewById(id = R.id.webView)
	private GeneralWebView webView;

	public boolean isShowProgress = false;

	@Override
	protected void onCreating(Bundle savedInstanceState) {
		addCenterView(R.layout.activity_recommend_rule_layout, RecommendRuleActivity.class);

		setTitleString(R.string.string_rule);

		setTopLeftView(R.drawable.btn_top_back_selector);

		webView.url = "http://share.app.example/share_activityrule.html";

		webView.isCanCheckPhoto = false;

		webView.initWebView(new RecommendRuleLoadingListener(this), this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// While the web view has history, returning without calling super keeps the back key from
		// reaching the activity's own handling; with no history the key goes to super as usual.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
