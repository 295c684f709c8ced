/*
 * This is the first registration step: it takes a phone number and asks the server whether it is
 * already registered. If the number is not registered, it requests a verification code and then
 * opens CustomerRegisterDownActivity. The login page can open it with third-party binding data,
 * and extras control whether going back is allowed. These values are restored from saved state
 * when the activity is recreated and are saved again in onSaveInstanceStating. The Next button is
 * disabled while the two chained requests run and re-enabled whenever the chain stops.
 */
package com.torvonor.yunju.controller.activity.customer.join;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.request.BindThirtyPartBean;
import com.torvonor.yunju.http.request.CheckPhoneBean;
import com.torvonor.yunju.http.request.SendVerifyCodeBean;
import com.torvonor.yunju.http.response.GeneralBaseRespBean;
import com.torvonor.yunju.utils.SpanTextViewUtils;
import com.torvonor.yunju.view.widget.ClearEditText;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.utils.ScreenUtils;

import unnamed.ApiRequests;
import unnamed.AppNavigator;
import unnamed.DialogUtils;
import unnamed.FormatUtils;
import unnamed.GsonUtils;
import unnamed.RegisterSpanStyle;
import unnamed.SpanStyler;

/* 客户注册  */
public class CustomerRegisterActivity extends TorvonorBaseActivity {

	/* 标签 */
	private final static int TAG_POST_CHECK_PHONE_CODE = 1;
	private final static int TAG_POST_VERIFY_CODE = 2;

	/**
	 * These keys serve both the intent extras and the saved-state bundle, so one set of names
	 * covers both restore paths.
	 */
	public final static String KEY_GET_IS_BIIND = "key_get_is_biind";
	public final static String KEY_GET_BIND_DATA = "key_get_bind_data";

	public final static String KEY_GET_CUSTOMER_INFOS = "key_get_customer_infos";
	public final static String KEY_GET_IS_CANBACK = "key_get_is_canback";

	/* Views */
	@FindViewById(id = R.id.cet_phone_number)
	private ClearEditText editTextPhone;
	@FindViewById(id = R.id.btn_next, click = true)
	private Button btnNext;
	@FindViewById(id = R.id.tv_register_rule)
	private TextView textViewAgr;

	/* 手机号和客户信息 */
	private String phone = "", customerInfos = "";

	/* 是否能返回  */
	private boolean isCanBack = true;

	/* 是否为第三方绑定flag和绑定数据  */
	private boolean isBinding = false;
	private BindThirtyPartBean bindThirtyPartBean;

	@Override
	protected void onCreating(Bundle savedInstanceState) {
		/*  从Intent或保存的状态中恢复数据  */
		if (savedInstanceState == null) {
			customerInfos = getIntent().getStringExtra(KEY_GET_CUSTOMER_INFOS);
			isCanBack = getIntent().getBooleanExtra(KEY_GET_IS_CANBACK, true);
			isBinding = getIntent().getBooleanExtra(KEY_GET_IS_BIIND, false);
			bindThirtyPartBean = (BindThirtyPartBean) getIntent().getSerializableExtra(KEY_GET_BIND_DATA);

		} else {
			customerInfos = savedInstanceState.getString(KEY_GET_CUSTOMER_INFOS);
			isCanBack = savedInstanceState.getBoolean(KEY_GET_IS_CANBACK);
			isBinding = savedInstanceState.getBoolean(KEY_GET_IS_BIIND);
			bindThirtyPartBean = (BindThirtyPartBean) savedInstanceState.getSerializable(KEY_GET_BIND_DATA);
		}

		addCenterView(R.layout.activity_customer_register_up, CustomerRegisterActivity.class);
		setTitleString(R.string.customer_register_input_phone_number);
		if (isCanBack)
			setTopLeftView(R.drawable.selector_back);

		// The title bar gets a right-hand login text only in binding mode.
		if (isBinding) {
			changeRightViewWidth();
			setTopRightViewText(getStringMethod(R.string.top_right_view_login));
		}

		/* 绑定带超链接的textview */
		SpanTextViewUtils.setMatchSpans(
				getStringMethod(R.string.customer_register_agreement0),
				new String[]{ getStringMethod(R.string.customer_register_agreement1)},
				textViewAgr,
				new SpanStyler[]{new RegisterSpanStyle(this)});
	}

	@Override
	public void onSaveInstanceStating(Bundle outState) {
		/* 序列化存储数据  */
		outState.putString(KEY_GET_CUSTOMER_INFOS, customerInfos);
		outState.putBoolean(KEY_GET_IS_CANBACK, isCanBack);
		outState.putBoolean(KEY_GET_IS_BIIND, isBinding);
		outState.putSerializable(KEY_GET_BIND_DATA, bindThirtyPartBean);
	}

	/** 检查手机号是否已注册    */
	private void checkPhoneIsRegister(String phoneStr) {
		showProgress();
		CheckPhoneBean checkPhoneBean = new CheckPhoneBean();
		checkPhoneBean.phoneNumber = phoneStr;
		ApiRequests.checkPhone(this, TAG_POST_CHECK_PHONE_CODE, checkPhoneBean);
	}

	/** 发送注册验证码  */
	private void sendRegisterVerifyCode(String phoneStr) {
		showProgress(getStringMethod(R.string.set_new_password_submitting));
		SendVerifyCodeBean sendVerifyCodeBean = new SendVerifyCodeBean();
		sendVerifyCodeBean.phone = phoneStr;
		ApiRequests.sendVerifyCode(this, TAG_POST_VERIFY_CODE, sendVerifyCodeBean);
	}

	/** 跳转到注册（下）页面   */
	private void jumpToCustomerRegisterDownPager() {
		Intent intent = new Intent(this, CustomerRegisterDownActivity.class);
		// The phone is sent under a literal key rather than a constant, so the next page can read
		// it only under this exact string.
		intent.putExtra("key_get_the_phone", phone);
		intent.putExtra(KEY_GET_CUSTOMER_INFOS, customerInfos);
		intent.putExtra(KEY_GET_BIND_DATA, bindThirtyPartBean);
		startActivity(intent);
	}

	@Override
	public String getPageName() {
		return "注册输手机号";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.hb: {
				// With back allowed, this page simply closes. Otherwise it starts
				// CustomerLoginActivity and then finishes.
				if (isCanBack)
					finish();
				else {
					Intent intent = new Intent(this, CustomerLoginActivity.class);
					startActivity(intent);
					finish();
				}
				break;
			}

			case R.id.btn_next: {
				phone = editTextPhone.getText().toString().trim();

				if (TextUtils.isEmpty(phone)) {
					DialogUtils.showToast(this, 0, getStringMethod(R.string.cell_phone));
					editTextPhone.requestFocus();
					ScreenUtils.showSoftKeyboard();

				} else {
					// Next is disabled to block repeat taps until one of the response handlers
					// re-enables it.
					v.setEnabled(false);
					checkPhoneIsRegister(phone);
				}
				break;
			}
			default: {
				super.onClick(v);
			}
		}

	}

	@Override
	public void onHttpFailedUI(int requestId, int errorCode, String responseMessage) {
		// If either request fails, the chain stops, so Next is re-enabled. For these two tags the
		// base failure handling is not called.
		switch (requestId) {
			case TAG_POST_CHECK_PHONE_CODE:
			case TAG_POST_VERIFY_CODE: {
				btnNext.setEnabled(true);
			}
			break;

			default: {
				super.onHttpFailedUI(requestId, errorCode, responseMessage);
			}
			break;
		}
	}

	@Override
	public void onHttpSuccessUI(int requestId, final String responseBody) {

		switch (requestId) {
			case TAG_POST_CHECK_PHONE_CODE: {
				/* 已经注册还是没注册  */
				GeneralBaseRespBean generalBaseRespBean = GsonUtils.fromJsonResponse(responseBody, GeneralBaseRespBean.class);
				if (!AppNavigator.handleErrorResponse(this, generalBaseRespBean)) {
					// A number of 0 means not registered; 0 is also the fallback given to toInt.
					// That case chains straight into the code request and leaves Next disabled.
					// Any other value shows the already-registered toast.
					if (FormatUtils.toInt(generalBaseRespBean.number, 0) == 0) { // 未注册
						sendRegisterVerifyCode(phone);
					} else {
						DialogUtils.showToast(this, 0, getStringMethod(R.string.phone_has_been_registered));
						btnNext.setEnabled(true);
					}
				} else {
					btnNext.setEnabled(true);
				}
			}
			break;
			case TAG_POST_VERIFY_CODE: {
				/* 请求发送验证码成功  */
				GeneralBaseRespBean generalBaseRespBean = GsonUtils.fromJsonResponse(responseBody, GeneralBaseRespBean.class);
				if (!AppNavigator.handleErrorResponse(this, generalBaseRespBean)) {
					DialogUtils.showToast(this, R.drawable.ic_success, getStringMethod(R.string.send_verification_code_successed));
					jumpToCustomerRegisterDownPager();
				}
				// Next is re-enabled whether or not the response was an error, so a user coming
				// back from the next page can send again.
				btnNext.setEnabled(true);
			}
			break;
			default: {
				super.onHttpSuccessUI(requestId, responseBody);
			}
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is consumed only when going back is not allowed. Otherwise the default handling
			// applies.
			if (!isCanBack) {
				exitByDoubleClick();
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	};


}
