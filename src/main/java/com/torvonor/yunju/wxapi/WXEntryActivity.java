/*
 * Drives a WeChat login or share behind a transparent progress screen. onCreating restores isLogin
 * from the launch intent or saved state, and for a share also the payload and isCircle. It then
 * calls WeChatHelper.sendAuthRequest or WeChatHelper.share. A result arriving through onNewIntent,
 * or a second onResume without one, goes to handleResponse. handleResponse routes it by isLogin to
 * WeChatManager's auth or share handler and closes the screen.
 */
package com.torvonor.yunju.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

import unnamed.PayloadBean;
import unnamed.WeChatHelper;
import unnamed.WeChatManager;

public class WXEntryActivity extends TorvonorBaseActivity {

	private boolean isLogin = false; // isLogin为true取微信登陆，isLogin为false取微信分享
	private PayloadBean shareData;
	private boolean isCircle;

	private boolean resumed = false;

	/**
	 * @see {@link Activity#onCreate}
	 */
	@Override
	protected void onCreating(Bundle savedInstanceState) {

		// 如果页面被杀，利用savedInstanceState还原现场
		this.showProgress();
		this.hideTopView();
		this.baseView.setBackgroundColor(this
				.getColorMethod(R.color.torvonor_color_transparent));
		resumed = false;

		// 得到界面需要几个参数
		if (savedInstanceState == null) {
			isLogin = getIntent().getBooleanExtra("key_get_is_login",
					false);
		} else {
			isLogin = savedInstanceState
					.getBoolean("key_get_is_login");
		}

		// 发送并执行
		if (isLogin) {
			WeChatHelper.sendAuthRequest(this);
		} else {
			// shareData and isCircle are only read in share mode. For a login they stay null and
			// false, and onSaveInstanceStating still writes them.
			if (savedInstanceState == null) {
				shareData = (PayloadBean) getIntent().getSerializableExtra(
						"key_get_share_data");
				isCircle = getIntent().getBooleanExtra(
						"key_get_is_circle", false);
			} else {
				shareData = (PayloadBean) savedInstanceState
						.getSerializable("key_get_share_data");
				isCircle = savedInstanceState
						.getBoolean("key_get_is_circle");
			}
			WeChatHelper.share(this, shareData, isCircle);
		}
	}

	@Override
	public void finish() {
		this.hideProgress();
		super.finish();
	}

	@Override
	public String getPageName() {
		return "微信授权分享相关";
	}

	/**
	 * 将微信返回的结果交给WeChatManager处理，然后关闭页面
	 */
	private void handleResponse(Intent intent) {
		Bundle bundle = intent == null ? null : intent.getExtras();

		SendAuth.Resp resp;
		// A null intent, or one without extras such as the empty Intent from onResume, gets a
		// response with errCode 1 instead of a parsed one.
		if (bundle == null) {
			resp = new SendAuth.Resp();
			resp.errCode = 1;
		} else {
			// Login and share results are both parsed as SendAuth.Resp.
			resp = new SendAuth.Resp(bundle);
		}

		if (isLogin) {
			WeChatManager.getInstance().handleAuthResp(resp);
		} else {
			WeChatManager.getInstance().handleShareResp(resp);
		}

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

		// If the flag is still set on a later resume, no result came through onNewIntent, so an
		// empty one is processed. isFinishing prevents a second report after handleResponse has
		// already called finish.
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
		outState.putBoolean("key_get_is_login", isLogin);
		outState.putSerializable("key_get_share_data", shareData);
		outState.putBoolean("key_get_is_circle", isCircle);
	}
}
