/*
 * Asks the server to send a verification code for the signed-in user, whose phone number is
 * displayed, and then checks the code the user types. Sending and checking use separate tags so
 * onHttpSuccessUI can tell the replies apart. A confirmed send disables the send button and starts
 * a 60-second countdown. A confirmed check either opens PaymentsPasswordActivity or returns
 * RESULT_OK, depending on the jump flag, and closes the screen. The jump flag and title are saved
 * in onSaveInstanceStating and read back on recreation.
 */
package com.torvonor.yunju.controller.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.payments.PaymentsPasswordActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.request.SendVerifyCodeBean;
import com.torvonor.yunju.http.request.VerifyCodeBean;
import com.torvonor.yunju.http.response.GeneralBaseRespBean;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.utils.ScreenUtils;

import unnamed.ApiRequests;
import unnamed.DialogUtils;
import unnamed.GsonUtils;
import unnamed.CountDownHelper;
import unnamed.AppNavigator;
import unnamed.UserSessionManager;
import unnamed.SendCodeCallback;

/**
 * 验证客户。
 * 
 * 
 */
public class VerifyCustomerActivity extends TorvonorBaseActivity {

	/* Find View By Id */

	@FindViewById(id = R.id.textViewPhone)
	private TextView textViewPhone;
	@FindViewById(id = R.id.editTextCode)
	private EditText editTextCode;
	@FindViewById(id = R.id.btnSendCode, click = true)
	public Button btnSendCode;
	@FindViewById(id = R.id.btnSure, click = true)
	private Button btnSure;

	/* Class Variables */

	private CountDownHelper timeUtils;

	private String phone = "";
	private String verifyCode = "";
	private String title = "";
	/**
	 * Picks between opening the payment-password screen and returning RESULT_OK after a successful
	 * check; it is true when the starting intent omits the extra.
	 */
	private boolean isAutoJumpToPassword;

	/* Static Variable */

	public static final String KEY_IS_AUTO_JUMP_TO_PWD = "KEY_IS_AUTO_JUMP_TO_PWD";
	/** 页面标题的键。 */
	public static final String KEY_GET_THE_TITLE = "key_get_the_title";

	private static final int TAG_POST_VERIFY_CODE = 1;
	private static final int TAG_POST_VERIFY_THE_CODE = 2;

	/* Override Method */

	@Override
	protected void onCreating(Bundle savedInstanceState) {
		// A fresh start reads the intent, where a missing title extra leaves title null. A
		// recreation reads the bundle written by onSaveInstanceStating.
		if (savedInstanceState == null) {
			isAutoJumpToPassword = getIntent().getBooleanExtra(KEY_IS_AUTO_JUMP_TO_PWD, true);
			title = getIntent().getStringExtra(KEY_GET_THE_TITLE);
		} else {
			isAutoJumpToPassword = savedInstanceState.getBoolean(KEY_IS_AUTO_JUMP_TO_PWD);
			title = savedInstanceState.getString(KEY_GET_THE_TITLE);
		}

		addCenterView(R.layout.activity_verify_customer, VerifyCustomerActivity.class);

		setTitleString(title);
		setTopLeftView(R.drawable.btop_back);

		phone = UserSessionManager.getCurrentUserInfo().getPhoneNum();

		textViewPhone.setText(phone);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSendCode:
			sendVerifyCode();
			break;
		case R.id.btnSure:
			verifyCode = editTextCode.getText().toString().trim();

			// An empty trimmed code sends nothing; the field gets focus and the keyboard opens
			// instead.
			if (TextUtils.isEmpty(verifyCode)) {
				DialogUtils.showToast(this, 0, getStringMethod(R.string.msg_enter_le_code));
				editTextCode.requestFocus();
				ScreenUtils.showSoftKeyboard();
				break;
			}
			verifyCode(verifyCode);
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	@Override
	public void onHttpSuccessUI(int flag, String result) {
		switch (flag) {
		case TAG_POST_VERIFY_CODE:
			GeneralBaseRespBean resultResultDto = GsonUtils.fromJsonResponse(result, GeneralBaseRespBean.class);
			if (!AppNavigator.handleErrorResponse(this, resultResultDto)) {
				// The countdown starts only after the server confirms the send, not when the
				// button is pressed.
				initSendVerifyCodeView();
				DialogUtils.showToast(this, R.drawable.icon_loading_success, getStringMethod(R.string.msg_send_le_code_successful));
			}
			break;
		case TAG_POST_VERIFY_THE_CODE:
			GeneralBaseRespBean resultResultDto2 = GsonUtils.fromJsonResponse(result, GeneralBaseRespBean.class);
			if (!AppNavigator.handleErrorResponse(this, resultResultDto2)) {
				jumpToPaymentsPasswordPager();
			}
			break;
		default:
			super.onHttpSuccessUI(flag, result);
			break;
		}
	}

	@Override
	public void onHttpFailedUI(int flag, int errorNo, String strMsg) {
		switch (flag) {
		default:
			super.onHttpFailedUI(flag, errorNo, strMsg);
			break;
		}
	}

	@Override
	public String getPageName() {
		return title;
	}

	@Override
	protected void onDestroy() {
		// 取消计时器。
		if (timeUtils != null) {
			// Stopping the timer here keeps its ticks from reaching the callback after the
			// activity is destroyed.
			timeUtils.stopTimer();
			timeUtils = null;
		}
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceStating(Bundle outState) {
		outState.putBoolean(KEY_IS_AUTO_JUMP_TO_PWD, isAutoJumpToPassword);
		outState.putString(KEY_GET_THE_TITLE, title);
	}

	/* Private Method */

	/**
	 * 初始化发送验证码计时器。
	 */
	private void initSendVerifyCodeView() {

		// The button is disabled for the countdown, which runs 60000 ms in 1000 ms steps.
		btnSendCode.setEnabled(false);
		// Built only once; each later send restarts the same instance.
		if (timeUtils == null) {
			timeUtils = new CountDownHelper(60000L, 1000L);
			timeUtils.setListener(new SendCodeCallback(this));
		}
		timeUtils.startTimer();

	}

	/**
	 * 如果需要自动跳转到支付密码设置页面。
	 */
	private void jumpToPaymentsPasswordPager() {
		if (isAutoJumpToPassword) {
			Intent intent = new Intent(this, PaymentsPasswordActivity.class);
			// Passes an entrance value of 0 to the password screen.
			intent.putExtra("key_get_the_entrance", 0);
			startActivity(intent);
		} else {
			setResult(RESULT_OK);
		}
		// finish runs in both branches, so this screen closes after every successful check.
		finish();
	}

	private void sendVerifyCode() {
		showProgress(getStringMethod(R.string.waiting_send_the_code));
		SendVerifyCodeBean data = new SendVerifyCodeBean();
		// No fields are set on the request bean here.
		ApiRequests.sendAuthVerifyCode(this, TAG_POST_VERIFY_CODE, data);
	}

	private void verifyCode(String code) {
		showProgress();
		VerifyCodeBean data = new VerifyCodeBean();
		data.code = code;
		ApiRequests.verifyCode(this, TAG_POST_VERIFY_THE_CODE, data);
	}
}
