/*
 * Runs a Weibo share behind a transparent screen that shows only progress. onCreating restores the
 * payload from the launch intent or saved state and passes it to WeiboHelper.share. A result
 * delivered through onNewIntent becomes a SendMessageToWeiboResponse, goes to BasicDialogManager,
 * and the screen closes. A second onResume without such a result just closes the screen and
 * reports nothing.
 */
package com.torvonor.yunju.weibo;

import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.api.share.SendMessageToWeiboResponse;
import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

import unnamed.BasicDialogManager;
import unnamed.PayloadBean;
import unnamed.WeiboHelper;

public class WBEntryActivity extends TorvonorBaseActivity {

	private PayloadBean shareData;

	/**
	 * False until the first onResume after onCreating. If it is still true on a later onResume, no
	 * result has closed the screen, and the screen is finished.
	 */
	private boolean resumed = false;

	/**
	 * @see {@link Activity#onCreate}
	 */
	@Override
	protected void onCreating(Bundle savedInstanceState) {

		if (savedInstanceState == null) {
			shareData = (PayloadBean) getIntent().getSerializableExtra(
					"key_get_share_data");
		} else {
			shareData = (PayloadBean) savedInstanceState
					.getSerializable("key_get_share_data");
		}

		this.showProgress();
		this.hideTopView();
		this.baseView.setBackgroundColor(this
				.getColorMethod(R.color.torvonor_color_transparent));
		resumed = false;
		WeiboHelper.share(this, shareData);
	}

	@Override
	public void finish() {
		this.hideProgress();
		super.finish();
	}

	@Override
	public String getPageName() {
		return "微博授权分享相关";
	}

	/**
	 * 将微博返回的分享结果交给管理器处理，然后关闭页面
	 */
	private void handleResponse(Intent intent) {
		Bundle bundle = intent == null ? null : intent.getExtras();
		SendMessageToWeiboResponse response;
		// A null intent, or one without extras, is not parsed and instead yields a response with
		// errCode 3.
		if (bundle == null) {
			response = new SendMessageToWeiboResponse();
			response.errCode = 3;
		} else {
			response = new SendMessageToWeiboResponse(bundle);
		}

		BasicDialogManager.getInstance().handleResult(response);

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

		// isFinishing skips the close when handleResponse has already called finish.
		if (resumed) {
			if (!isFinishing()) {
				resumed = false;
				finish();
			}
		}

		// This also runs right after the close above, so the flag ends up true again.
		if (!resumed)
			resumed = true;
	}

	@Override
	public void onSaveInstanceStating(Bundle outState) {
		// Uses the same key that onCreating reads when savedInstanceState is non-null.
		outState.putSerializable("key_get_share_data", shareData);
	}
}
