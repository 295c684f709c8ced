/*
 * Shows the user's account screen: balance, withdrawal rule, total and expected income, the count
 * of bound payment methods, and a ring chart splitting income by source. onCreating hides the
 * content and calls updateRequest, which sends two requests; onHttpSuccessUI routes each reply by
 * its tag, and the details reply fills accountDetailsData and reveals the page through initView.
 * The recharge and withdraw buttons first check for a pay password. If none is set, the chosen
 * action is kept in paymentsType while onActivityResult chains verification, then password setup,
 * then that action. An OK result from the bank card, recharge or withdraw screens sends both
 * requests again to refresh the page.
 */
package com.torvonor.yunju.controller.activity.customer.payments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.VerifyCustomerActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.response.AccountDetailsRespBean;
import com.torvonor.yunju.http.response.AccountDetailsRespBean.AccountDetailsData;
import com.torvonor.yunju.http.response.PaymentsBindListRespBean;
import com.torvonor.yunju.view.widget.RingStatisticalView;
import com.torvonor.yunju.view.widget.RingStatisticalView.RingData;

import java.text.MessageFormat;
import java.util.ArrayList;

import quabelia.architecture.annotation.FindViewById;

import unnamed.ApiRequests;
import unnamed.AppNavigator;
import unnamed.CacheStore;
import unnamed.CustomerAccountDismissListener;
import unnamed.DialogUtils;
import unnamed.FormatUtils;
import unnamed.GsonUtils;
import unnamed.ResourceUtils;
import unnamed.UserSessionManager;

public class CustomerAccountActivity extends TorvonorBaseActivity {
	/**
	 * Request tags passed to ApiRequests and matched in onHttpSuccessUI and onHttpFailedUI, so the
	 * two tag values must stay distinct.
	 */
	private final static int TAG_GET_PAYMENTS_LIST_CODE = 0;
	private final static int TAG_GET_ACCOUNT_DETAILS_CODE = 1;

	/**
	 * Request codes for startActivityForResult; onActivityResult picks the next step from them, so
	 * each value must be unique.
	 */
	private final static int JUMP_TO_VERIFY_CUSTOMER_PAGER = 1;
	private final static int JUMP_TO_PAYMENTS_PASSWORD_PAGER = 2;
	private final static int JUMP_TO_PAYMENTS_RECHARGE_PAGER = 3;
	private final static int JUMP_TO_PAYMENTS_WITHDRAWL_PAGER = 4;
	private final static int JUMP_TO_ACCOUNT_BANKCARD_PAGER = 5;

	/**
	 * Set only by a successful account-details reply and read by initView and the withdrawal jump.
	 */
	private AccountDetailsData accountDetailsData;

	@FindViewById(id = R.id.tv_account_balance)
	private TextView textViewBalance;
	@FindViewById(id = R.id.tv_account_rule)
	private TextView textViewRule;
	@FindViewById(id = R.id.tv_account_income_total)
	private TextView textViewAccumulatedIncome;
	@FindViewById(id = R.id.tv_account_income_expected)
	private TextView textViewWill;
	@FindViewById(id = R.id.tv_account_bank_card_count)
	private TextView textViewBank;

	@FindViewById(id = R.id.ring_account_statistics)
	private RingStatisticalView ringStatisticalView;
	@FindViewById(id = R.id.tv_account_ratio_ad)
	private TextView textViewAd;
	@FindViewById(id = R.id.tv_account_ratio_red_packet)
	private TextView textViewRp;
	@FindViewById(id = R.id.tv_account_ratio_task)
	private TextView textViewTk;
	@FindViewById(id = R.id.tv_account_ratio_other)
	private TextView textViewOt;

	/**
	 * Holds the action pending before the pay password existed: 1 is recharge, 2 is withdraw, and
	 * 0 (the default) means none. onActivityResult reads it after the password page returns OK.
	 */
	private int paymentsType;

	/**
	 * Views marked click = true have their clicks delivered to onClick, which switches on the view
	 * id.
	 */
	@FindViewById(id = R.id.tv_account_withdraw, click = true)
	private TextView textViewWithdrawal;
	@FindViewById(id = R.id.tv_account_recharge, click = true)
	private TextView textViewPay;

	@FindViewById(id = R.id.iv_account_income_tips, click = true)
	private ImageView imageViewTips;

	@FindViewById(id = R.id.lly_account_income_total, click = true)
	private LinearLayout llyPaymentsAll;
	@FindViewById(id = R.id.lly_account_income_expected, click = true)
	private LinearLayout llyPaymentsFor;
	@FindViewById(id = R.id.lly_account_bank_card, click = true)
	private LinearLayout llyPaymentsBank;

	@Override
	public String getPageName() {
		return "我的账户";
	}

	@Override
	protected void onCreating(Bundle savedInstanceState) {
		addCenterView(R.layout.activity_customer_account, CustomerAccountActivity.class);
		setTitleString(R.string.account_title);

		setTopLeftView(R.drawable.btn_left);
		setTopRightViewText(getStringMethod(R.string.account_top_details));
		changeRightViewWidth();

		// Kept hidden until initView has filled every value, so the user never sees an empty
		// layout.
		hideCenterView();
		updateRequest();
	}

	@Override
	public void onHttpSuccessUI(int tag, String content) {
		switch (tag) {
			case TAG_GET_ACCOUNT_DETAILS_CODE:
				final AccountDetailsRespBean detailsResponse = GsonUtils.fromJsonResponse(content, AccountDetailsRespBean.class);
				if (!AppNavigator.handleErrorResponse(this, detailsResponse)) {
					accountDetailsData = detailsResponse.data;
					// Stores minCrashRequest in CacheStore before rendering, so it is saved even
					// though it is not shown here.
					CacheStore.setPaymentsWithdrawlMoney(accountDetailsData.minCrashRequest);
					initView();
				}
				break;
			case TAG_GET_PAYMENTS_LIST_CODE:
				final PaymentsBindListRespBean listResponse = GsonUtils.fromJsonResponse(content, PaymentsBindListRespBean.class);
				if (!AppNavigator.handleErrorResponse(getBaseActivity(), listResponse)) {
					// The number of entries in the bound payment list is shown as the bank card
					// count.
					initBankCardCountView(listResponse.data.size());
				}
				break;
			default:
				super.onHttpSuccessUI(tag, content);
				break;
		}
	}

	@Override
	public void onHttpFailedUI(int tag, int statusCode, String content) {
		switch (tag) {
			// Without account details the hidden content would never appear, so a failed details
			// request closes the page. A failed list request falls through to the base handling.
			case TAG_GET_ACCOUNT_DETAILS_CODE:
				finish();
				break;
			default:
				super.onHttpFailedUI(tag, statusCode, content);
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.lly_account_income_total:
				// The two income rows open the same profit page and differ only by the entrance
				// value, 0 for total income and 1 for expected income.
				jumpToPaymentsProfitPager(0);
				break;
			case R.id.lly_account_income_expected:
				jumpToPaymentsProfitPager(1);
				break;
			case R.id.lly_account_bank_card:
				jumpToAccountBankCardPager();
				break;
			case R.id.hd:
				jumpToPaymentsListPager();
				break;
			case R.id.iv_account_income_tips:
				showIncomeTipsDialog();
				break;
			case R.id.tv_account_recharge:
				// With no pay password set, the user is sent to verification first, and
				// paymentsType remembers that recharge was wanted.
				if (UserSessionManager.isPayPasswordSet()) {
					jumpToPamentsRechargePager();
				} else {
					paymentsType = 1;
					jumpToVerifyCustomerPager();
				}
				break;
			case R.id.tv_account_withdraw:
				if (UserSessionManager.isPayPasswordSet()) {
					jumpToPamentsWithdrawlPager();
				} else {
					paymentsType = 2;
					jumpToVerifyCustomerPager();
				}
				break;
			default:
				super.onClick(v);
				break;
		}
	}

	@Override
	public void updateRequest() {
		getPaymentsBindList();
		getUserAccountDetails();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The bank card, withdrawal and recharge screens only trigger a refresh; the verify and
		// password codes move the setup chain forward one step.
		switch (requestCode) {
			case JUMP_TO_ACCOUNT_BANKCARD_PAGER:
			case JUMP_TO_PAYMENTS_WITHDRAWL_PAGER:
			case JUMP_TO_PAYMENTS_RECHARGE_PAGER:
				if (resultCode == Activity.RESULT_OK) {
					updateRequest();
				}
				break;
			case JUMP_TO_PAYMENTS_PASSWORD_PAGER:
				if (resultCode == Activity.RESULT_OK) {
					// 设置密码后继续之前选择的操作（1 充值，2 提现）
					switch (paymentsType) {
						case 1:
							jumpToPamentsRechargePager();
							break;
						case 2:
							jumpToPamentsWithdrawlPager();
							break;
						default:
							break;
					}
				}
				break;
			case JUMP_TO_VERIFY_CUSTOMER_PAGER:
				// Successful verification leads to the password page, and that page's OK result
				// then resumes the action stored in paymentsType.
				if (resultCode == Activity.RESULT_OK) {
					jumpToPaymentsPasswordPager();
				}
				break;
			default:
				break;
		}
	}

	// -------------------------------------------------------------- phone actions
	/**
	 * 获取绑定的支付方式列表
	 */
	private void getPaymentsBindList() {
		showProgress();
		ApiRequests.getCashList(this, TAG_GET_PAYMENTS_LIST_CODE);
	}

	/**
	 * 获取用户的账户信息
	 */
	private void getUserAccountDetails() {
		showProgress();
		ApiRequests.getAccount(this, TAG_GET_ACCOUNT_DETAILS_CODE);
	}
	// --------------------------------------------------------------- init actions

	/**
	 * 初始化绑定银行卡的数量
	 * 
	 * @param count 绑定银行卡的数量
	 */
	private void initBankCardCountView(int count) {
		// The bound count fills the argument of the format string, for example a count of 2 gives
		// that string with 2 in it.
		textViewBank.setText(MessageFormat.format(getStringMethod(R.string.account_bank_card_count), count));
	}

	/**
	 * 更新账户信息和统计图
	 */
	private void initView() {
		// Currency symbol prefixed to every two-decimal amount below.
		final String rmb = getStringMethod(R.string.rmb_symbol);

		textViewBalance.setText(rmb + FormatUtils.formatTwoDecimals((Object) accountDetailsData.overplusMoney));
		textViewRule.setText(accountDetailsData.minCrashRequestInfo);
		textViewAccumulatedIncome.setText(rmb + FormatUtils.formatTwoDecimals((Object) accountDetailsData.totalIncomeMoney));
		textViewWill.setText(rmb + FormatUtils.formatTwoDecimals((Object) accountDetailsData.expectMoney));

		final ArrayList<RingData> list = new ArrayList<RingData>();
		// Each income share is parsed with 0 as the fallback value, so an unreadable share counts
		// as nothing in the sum.
		final float adData = FormatUtils.getFloat(accountDetailsData.scale.adMoney, 0.00f);
		final float rpData = FormatUtils.getFloat(accountDetailsData.scale.rpMoney, 0.00f);
		final float tkData = FormatUtils.getFloat(accountDetailsData.scale.taskMoney, 0.00f);
		final float otData = FormatUtils.getFloat(accountDetailsData.scale.otherMoney, 0.00f);
		final float sumData = adData + rpData + tkData + otData;

		// A zero or negative total would divide by zero below, so the chart shows one full ring in
		// the "other" colour and all four labels read 0.
		if (sumData <= 0) {
			final RingData ringData = new RingData(R.color.mine_aot, 100.00f, 100.00f, 20.0F);
			textViewAd.setText(MessageFormat.format(getStringMethod(R.string.account_percent_ad), 0));
			textViewRp.setText(MessageFormat.format(getStringMethod(R.string.account_percent_red_packet), 0));
			textViewTk.setText(MessageFormat.format(getStringMethod(R.string.account_percent_task), 0));
			textViewOt.setText(MessageFormat.format(getStringMethod(R.string.account_percent_other), 0));
			list.add(ringData);
		} else {
			// Each share becomes a percentage of the total. For example, ad 1, red packet 1, task
			// 1 and other 0 give a total of 3, so the first three are about 33.33 each.
			final RingData ringData1 = new RingData(R.color.mine_aad, (adData * 100.00f) / sumData, 100.00f, 20.0F);
			final RingData ringData2 = new RingData(R.color.mine_arp, (rpData * 100.00f) / sumData, 100.00f, 20.0F);
			final RingData ringData3 = new RingData(R.color.mine_atk, (tkData * 100.00f) / sumData, 100.00f, 20.0F);
			// The last slice is 100 minus the other three rather than its own ratio, so the four
			// slices always add up to exactly 100 despite float rounding.
			final RingData ringData4 = new RingData(R.color.mine_aot,
					100.00f - ringData1.getProportion() - ringData2.getProportion() - ringData3.getProportion(), 100.00f, 20.0F);
			textViewAd.setText(MessageFormat.format(getStringMethod(R.string.account_percent_ad), FormatUtils.formatTwoDecimals(ringData1.getProportion())));
			textViewRp.setText(MessageFormat.format(getStringMethod(R.string.account_percent_red_packet), FormatUtils.formatTwoDecimals(ringData2.getProportion())));
			textViewTk.setText(MessageFormat.format(getStringMethod(R.string.account_percent_task), FormatUtils.formatTwoDecimals(ringData3.getProportion())));
			textViewOt.setText(MessageFormat.format(getStringMethod(R.string.account_percent_other), FormatUtils.formatTwoDecimals(ringData4.getProportion())));
			list.add(ringData1);
			list.add(ringData2);
			list.add(ringData3);
			list.add(ringData4);
		}

		// The chart gets its slices before the content is revealed, so it never shows without
		// data.
		this.ringStatisticalView.updateRingData(list);
		showCenterView();
	}

	// ------------------------------------------------------------- jump actions

	private void jumpToPaymentsListPager() {
		startActivity(new Intent(this, PaymentsListActivity.class));
	}

	/**
	 * 账户详情页
	 */
	private void jumpToPaymentsProfitPager(int entrance) {
		final Intent intent = new Intent(this, PaymentsProfitActivity.class);
		// Tells the profit page which row opened it, as set in onClick.
		intent.putExtra("key_get_the_entrance", entrance);
		startActivity(intent);
	}

	/**
	 * 绑定银行卡管理页
	 */
	private void jumpToAccountBankCardPager() {
		startActivityForResult(new Intent(this, AccountBankCardActivity.class), JUMP_TO_ACCOUNT_BANKCARD_PAGER);
	}

	private void jumpToVerifyCustomerPager() {
		final Intent intent = new Intent(this, VerifyCustomerActivity.class);
		intent.putExtra("key_get_the_title", getStringMethod(R.string.verify_customer_title));
		// Passes false here because this screen opens the password page itself once verification
		// returns OK.
		intent.putExtra("KEY_IS_AUTO_JUMP_TO_PWD", false);
		startActivityForResult(intent, JUMP_TO_VERIFY_CUSTOMER_PAGER);
	}

	// --------------------------------------------------------- jump for result

	/**
	 * 设置支付密码
	 */
	private void jumpToPaymentsPasswordPager() {
		final Intent intent = new Intent(this, PaymentsPasswordActivity.class);
		// Entrance 0 is the value this screen always sends when setting up a pay password.
		intent.putExtra("key_get_the_entrance", 0);
		startActivityForResult(intent, JUMP_TO_PAYMENTS_PASSWORD_PAGER);
	}

	/**
	 * 充值操作
	 */
	private void jumpToPamentsRechargePager() {
		startActivityForResult(new Intent(this, PaymentsRechargeActivity.class), JUMP_TO_PAYMENTS_RECHARGE_PAGER);
	}

	/**
	 * 提现操作
	 */
	private void jumpToPamentsWithdrawlPager() {
		final Intent intent = new Intent(this, PaymentsWithdrawlsActivity.class);
		// Passes the current balance as a float, with 0 as the fallback, to the withdrawal page.
		intent.putExtra("key_get_the_total_money", FormatUtils.getFloat(accountDetailsData.overplusMoney, 0.00f));
		startActivityForResult(intent, JUMP_TO_PAYMENTS_WITHDRAWL_PAGER);
	}

	// ---------------------------------------------------------------- dialog

	/**
	 * 显示收益规则提示
	 */
	private void showIncomeTipsDialog() {
		// The income rule text is shown in a one-button dialog whose dismissal is handled by
		// CustomerAccountDismissListener.
		DialogUtils.showMessageDialog(this, ResourceUtils.getString2(R.string.dialog_title_tips), ResourceUtils.getString2(R.string.account_income_rule_message),
				ResourceUtils.getString2(R.string.dialog_btn_i_know), new CustomerAccountDismissListener(this));
	}
}
