/*
 * Shows the referral reward summary: totals, first and second prize figures, a strip of user
 * avatars and the rule text. All of it comes from one request made on creation. The content area
 * stays hidden until that request succeeds, and initListViewAndTipsView then fills it; a failed
 * request closes the page. Clicks open the rule page, a share dialog carrying the user's invite
 * code, a QR code dialog, or RecommendCustomerActivity at a chosen tab. Both dialogs are created
 * on first use and reused afterwards.
 */
package com.torvonor.yunju.controller.activity.customer.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.controller.dialog.PromoteQrCodeDialog;
import com.torvonor.yunju.controller.dialog.ShareDialog;
import com.torvonor.yunju.http.request.RecommendShareBean;
import com.torvonor.yunju.http.response.CustomerBestNewRespBean;
import com.torvonor.yunju.view.widget.HorizontalListView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.base.adapter.GeneralAdapter;

import unnamed.ApiRequests;
import unnamed.ReflectionHelper;
import unnamed.GsonUtils;
import unnamed.FormatUtils;
import unnamed.AppNavigator;
import unnamed.UserSessionManager;
import unnamed.RecommendPrizeViewListener;

public class RecommendPrizeActivity extends TorvonorBaseActivity {
	@Override
	public String getPageName() {
		return "推荐有奖";
	}

	@FindViewById(id = R.id.rlyTotal)
	private RelativeLayout rlyTotal;

	/**
	 * The ids declared here with click = true are the same ones handled in onClick; rlyTotal has
	 * neither.
	 */
	@FindViewById(id = R.id.rlyFirst, click = true)
	private RelativeLayout rlyFirst;

	@FindViewById(id = R.id.rlyBest, click = true)
	private RelativeLayout rlyBest;

	@FindViewById(id = R.id.rlyTwice, click = true)
	private RelativeLayout rlyTwice;

	@FindViewById(id = R.id.listView)
	private HorizontalListView listView;

	// 活动页面显示在最顶层(一项一项文字一行行显示)
	@FindViewById(id = R.id.textViewRuleInfos)
	private TextView textViewRuleInfos;

	// 活动页面项目介绍(活动规则说明)
	@FindViewById(id = R.id.textViewRuleMemo)
	private TextView textViewRuleMemo;

	@FindViewById(id = R.id.textViewShare, click = true)
	private TextView textViewShare;

	@FindViewById(id = R.id.textViewCode, click = true)
	private TextView textViewCode;

	@FindViewById(id = R.id.textViewFirstNumber)
	private TextView textViewFirstNumber;

	@FindViewById(id = R.id.textViewFirstPrize)
	private TextView textViewFirstPrize;

	@FindViewById(id = R.id.viewFirstLine)
	private View viewFirstLine;

	@FindViewById(id = R.id.viewTwiceLine)
	private View viewTwiceLine;

	@FindViewById(id = R.id.textViewTwiceNumber)
	private TextView textViewTwiceNumber;

	@FindViewById(id = R.id.textViewTwicePrize)
	private TextView textViewTwicePrize;

	@FindViewById(id = R.id.textViewNumber)
	private TextView textViewNumber;

	@FindViewById(id = R.id.textViewTips)
	private TextView textViewTips;

	@FindViewById(id = R.id.textViewTotalMoney)
	private TextView textViewTotalMoney;

	/**
	 * Set only by a successful response; initListViewAndTipsView reads it, so that method must not
	 * run before then.
	 */
	private CustomerBestNewRespBean.CustomerBestNewData customerBestNewData;

	private ArrayList<HashMap<String, Object>> hashMapData = new ArrayList<HashMap<String, Object>>();

	private GeneralAdapter adapter;

	private PromoteQrCodeDialog promoteQrCodeDialog;

	private static final int TAG_GET_RECOMMEND_PRIZE_CODE = 1;

	@Override
	protected void onCreating(Bundle savedInstanceState) {
		addCenterView(R.layout.activity_recommend_prize_layout, RecommendPrizeActivity.class);

		setTitleString(R.string.string_recommend_prize_title);
		setTopLeftView(R.drawable.btn_top_back_selector);
		setTopRightViewText(getStringMethod(R.string.string_rule));
		changeRightViewWidth();

		// Paired with showCenterView in onHttpSuccessUI, so unfilled fields stay out of sight
		// while the summary loads.
		hideCenterView();

		initHorizontalListView();

		getRecommendPrizeInfos();
	}

	/**
	 * 获取推荐列表信息
	 */
	private void getRecommendPrizeInfos() {
		// Progress shows on every call, unlike the bank card list, which skips it when cached rows
		// exist.
		showProgress();
		ApiRequests.getRewardHome(this, TAG_GET_RECOMMEND_PRIZE_CODE);
	}

	private void initHorizontalListView() {
		// Only headIconUrl is bound, to imageViewHead, and that view also gets the
		// RecommendPrizeViewListener.
		adapter = new GeneralAdapter(this, hashMapData, R.layout.item_customer_best_new_layout,
				new String[] { "headIconUrl" }, new int[] { R.id.imageViewHead });
		adapter.setPeculiarListener(new RecommendPrizeViewListener(this), R.id.imageViewHead);
		listView.setAdapter(adapter);
	}

	private void initListViewAndTipsView() {
		String strUnit = getStringMethod(R.string.string_unit);
		// isEnded here is true when at least one avatar row exists: the list shows and the tips
		// hide. With zero rows the list goes INVISIBLE, keeping its space, and the tips show.
		boolean isEnded = hashMapData.size() > 0;
		listView.setVisibility(isEnded ? View.VISIBLE : View.INVISIBLE);
		textViewRuleInfos.setText(customerBestNewData.introduce);
		textViewRuleMemo.setText(customerBestNewData.remarks);
		textViewTips.setVisibility(isEnded ? View.INVISIBLE : View.VISIBLE);

		// Counts go through the string_number pattern. Money goes through formatTwoDecimals: the
		// total gets the string_unit suffix, and the first and second prizes are wrapped by
		// string_prize.
		textViewNumber.setText(MessageFormat.format(getStringMethod(R.string.string_number),
				customerBestNewData.totalNumber));
		textViewTotalMoney.setText(FormatUtils.formatTwoDecimals((Object) customerBestNewData.totalMoney) + strUnit);
		textViewFirstNumber.setText(MessageFormat.format(getStringMethod(R.string.string_number),
				customerBestNewData.firstNumber));
		textViewFirstPrize.setText(MessageFormat.format(getStringMethod(R.string.string_prize),
				FormatUtils.formatTwoDecimals((Object) customerBestNewData.firstMoney)));
		textViewTwiceNumber.setText(MessageFormat.format(getStringMethod(R.string.string_number),
				customerBestNewData.secondNumber));
		textViewTwicePrize.setText(MessageFormat.format(getStringMethod(R.string.string_prize),
				FormatUtils.formatTwoDecimals((Object) customerBestNewData.secondMoney)));
	}

	/**
	 * 跳到RecommendCustomerActivity页面
	 */
	private void jumpToRecommendCustomerPager(int tag) {
		Intent intent = new Intent(RecommendPrizeActivity.this, RecommendCustomerActivity.class);
		// The tag becomes the starting tab that RecommendCustomerActivity reads in onCreating.
		intent.putExtra(RecommendCustomerActivity.KEY_GET_THE_INDEX, tag);
		startActivity(intent);
	}

	/**
	 * 跳到RecommendRuleActivity页面
	 */
	private void jumpToRecommendRulePager() {
		Intent intent = new Intent(RecommendPrizeActivity.this, RecommendRuleActivity.class);
		startActivity(intent);
	}

	private void showPromoteQrCodeDialog() {
		// Created on first use, so later clicks reuse the same dialog.
		if (promoteQrCodeDialog == null) {
			promoteQrCodeDialog = new PromoteQrCodeDialog(this);
		}
		promoteQrCodeDialog.show();
	}

	private void showShareDialog() {
		// The share data is built only when the dialog is first created. The current user's invite
		// code is serialized into the URL query by GsonUtils.toUrlParams and stays fixed for this
		// activity's lifetime.
		if (shareDialog == null) {
			shareDialog = new ShareDialog(this);
			RecommendShareBean recommendShareBean = new RecommendShareBean();
			recommendShareBean.code = UserSessionManager.getCurrentUserInfo().getInviteCode();

			String url = "http://share.app.example/share_downloadapp.html?" + GsonUtils.toUrlParams(recommendShareBean);
			String title = getStringMethod(R.string.string_share_title);
			String content = getStringMethod(R.string.string_share_content);

			shareDialog.updataShareData(url, title, content, 1, null);
		}
		shareDialog.show();
	}

	@Override
	public void onHttpFailedUI(int tag, int statusCode, String response) {
		switch (tag) {
			case TAG_GET_RECOMMEND_PRIZE_CODE:
				// The content stays hidden until success, so a failed summary request closes the
				// page rather than leaving it blank.
				finish();
				break;
			default:
				super.onHttpFailedUI(tag, statusCode, response);
				break;
		}
	}

	@Override
	public void onHttpSuccessUI(int tag, String response) {
		switch (tag) {
			case TAG_GET_RECOMMEND_PRIZE_CODE:
				CustomerBestNewRespBean bean = GsonUtils.fromJsonResponse(response, CustomerBestNewRespBean.class);
				// If handleErrorResponse rejects the bean, nothing is filled and the content area
				// stays hidden.
				if(!AppNavigator.handleErrorResponse(getBaseActivity(), bean)){
					customerBestNewData = bean.data;
					// Rows are added before initListViewAndTipsView because that method sets
					// visibility from the row count.
					hashMapData.addAll(ReflectionHelper.listToMaps(customerBestNewData.userList));
					initListViewAndTipsView();
					adapter.notifyDataSetChanged();
					showCenterView();
				}
				break;
			default:
				super.onHttpSuccessUI(tag, response);
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.hd:
				jumpToRecommendRulePager();
				break;
			case R.id.textViewShare:
				showShareDialog();
				break;
			case R.id.textViewCode:
				showPromoteQrCodeDialog();
				break;

			// These map to RecommendCustomerActivity tabs: rlyBest opens tab 0 (type "4"),
			// rlyFirst tab 1 (type "1") and rlyTwice tab 2 (type "2").
			case R.id.rlyFirst:
				this.jumpToRecommendCustomerPager(1);
				break;
			case R.id.rlyBest:
				this.jumpToRecommendCustomerPager(0);
				break;
			case R.id.rlyTwice:
				this.jumpToRecommendCustomerPager(2);
				break;
			default:
				super.onClick(v);
				break;
		}
	}
}
