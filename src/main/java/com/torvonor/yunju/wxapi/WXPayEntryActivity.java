/*
 * Runs a WeChat payment behind a transparent progress screen. onCreating restores the payment
 * options from the launch intent or saved state and passes them to WeChatHelper.sendPayment. The
 * result comes from onNewIntent, or is built from an empty Intent on the second onResume. It
 * becomes a PayResp, goes to WeChatManager.handlePayResp, and the screen closes.
 */
package com.torvonor.yunju.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelpay.PayResp;
import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.response.WechatPaymentsRespBean;

import unnamed.WeChatHelper;
import unnamed.WeChatManager;

public class WXPayEntryActivity extends TorvonorBaseActivity {

	/**
	 * Set true by the first onResume. If it is still true on a later resume, an empty result is
	 * built and handled.
	 */
	private boolean resumed = false;

	private WechatPaymentsRespBean.WechatPaymentsOptions paymentsOptions;

	/**
	 * @see {@link Activity#onCreate}
	 */
	@Override
	protected void onCreating(Bundle savedInstanceState) {
		this.showProgress();
		this.hideTopView();
		this.baseView.setBackgroundColor(this
				.getColorMethod(R.color.torvonor_color_transparent));
		resumed = false;
		if (savedInstanceState == null) {
			paymentsOptions = (WechatPaymentsRespBean.WechatPaymentsOptions) getIntent()
					.getSerializableExtra("key_get_payments_data");
		} else {
			paymentsOptions = (WechatPaymentsRespBean.WechatPaymentsOptions) savedInstanceState
					.getSerializable("key_get_payments_data");
		}

		WeChatHelper.sendPayment(this, paymentsOptions);
	}

	@Override
	public void finish() {
		this.hideProgress();
		super.finish();
	}

	@Override
	public String getPageName() {
		return "微信支付";
	}

	/**
	 * 将微信支付结果交给WeChatManager处理，然后关闭页面
	 */
	private void handleResponse(Intent intent) {
		Bundle bundle = intent == null ? null : intent.getExtras();

		PayResp resp;
		// Missing extras, as with the empty Intent from onResume, produce a PayResp with errCode 1
		// instead of a parsed one.
		if (bundle == null) {
			resp = new PayResp();
			resp.errCode = 1;
		} else {
			resp = new PayResp(bundle);
		}

		WeChatManager.getInstance().handlePayResp(resp);

		finish();
	}

	/**
	 * @see {@link Activity#onNewIntent(Intent)}
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleResponse(intent);
	}

	/**
	 * @see {@link Activity#onResume()}
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// isFinishing prevents handling a second result after onNewIntent has already finished the
		// screen.
		if (resumed) {
			if (!isFinishing()) {
				resumed = false;
				handleResponse(new Intent());
			}
		}

		if (!resumed)
			resumed = true;
	}

	@Override
	public void onSaveInstanceStating(Bundle outState) {
		// Uses the key that onCreating reads when savedInstanceState is non-null.
		outState.putSerializable("key_get_payments_data", paymentsOptions);
	}
}
