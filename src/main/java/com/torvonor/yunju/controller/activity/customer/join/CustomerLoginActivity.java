/*
 * Signs a customer in either with a phone number and password or through WeChat, QQ or Weibo, and
 * sends unregistered third-party users to registration. Each third-party callback fills a fresh
 * bindThirtyPartBean with a type code (1 WeChat, 2 QQ, 3 Weibo) and then sends a third-party login
 * request. Both kinds of request come back through onHttpSuccessUI, told apart by their tag. The
 * bean stays on the activity afterwards, so a later password login attaches it under the matching
 * provider key, and the register link passes it on with its type reset to 0. A successful response
 * caches the user and opens the main page.
 */
package com.torvonor.yunju.controller.activity.customer.join;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.request.BindThirtyPartBean;
import com.torvonor.yunju.http.request.CustomerLoginBean;
import com.torvonor.yunju.http.request.ThirtyPartBean;
import com.torvonor.yunju.http.response.TencentCustomerRespBean;
import com.torvonor.yunju.http.response.UserRespBean;
import com.torvonor.yunju.http.response.WechatCustomerRespBean;
import com.torvonor.yunju.http.response.WeiboCustomerRespBean;
import com.torvonor.yunju.view.widget.ClearEditText;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.utils.ScreenUtils;

import unnamed.ApiRequests;
import unnamed.AppNavigator;
import unnamed.BasicDialogManager;
import unnamed.CacheStore;
import unnamed.DialogUtils;
import unnamed.GsonUtils;
import unnamed.ReflectionHelper;
import unnamed.SocialLoginCallback;
import unnamed.TencentLoginCallback;
import unnamed.TencentManager;
import unnamed.TencentResult;
import unnamed.UserSessionManager;
import unnamed.WeChatLoginCallback;
import unnamed.WeChatManager;

/* 客户登录/注册 */
public class CustomerLoginActivity extends TorvonorBaseActivity implements SocialLoginCallback, TencentLoginCallback, WeChatLoginCallback {

	/* 标签 */
	private final static int TAG_CUSTOMER_LOGIN = 1;
	/**
	 * The tag for third-party login responses must stay distinct from TAG_CUSTOMER_LOGIN so that
	 * onHttpSuccessUI can route the two response kinds separately.
	 */
	private final static int TAG_THIRTYPART_LOGIN = 2;

	/* View */
	@FindViewById(id = R.id.cet_name, click = false)
	private ClearEditText editTextId;
	@FindViewById(id = R.id.cet_password, click = false)
	private ClearEditText editTextPwd;
	@FindViewById(id = R.id.textview_activity_customer_login_register, click = true)
	private TextView textViewRegister;
	@FindViewById(id = R.id.button_login, click = true)
	private Button btnLogin;
	@FindViewById(id = R.id.tv_forgot_pwd, click = true)
	private TextView textViewForgot;
	@FindViewById(id = R.id.layout_bottom_login)
	private View viewBottom;
	@FindViewById(id = R.id.iv_wx_login, click = true)
	private ImageView imageViewLoginWeixin;
	@FindViewById(id  = R.id.iv_qq_login, click = true)
	private ImageView imageViewLoginQQ;
	@FindViewById(id = R.id.iv_weibo_login, click = true)
	private ImageView imageViewLoginWeibo;

	/**
	 * Holds the profile from the latest third-party callback. A type outside 1 to 3 means a
	 * password login attaches nothing from it.
	 */
	private BindThirtyPartBean bindThirtyPartBean = new BindThirtyPartBean();

	@Override
	protected void onCreating(Bundle savedInstanceState) {
		addCenterView(R.layout.activity_customer_login, CustomerLoginActivity.class);
		setTitleString(R.string.customer_login);

		initView();
	}

	private void initView() {
		/* 显示上一次登录或者注册过的手机号 */
		String cellPhoneNum = CacheStore.getCellPhoneNum();
		// Prefills the last phone number saved by accountLogining. When one exists, focus goes
		// straight to the password field.
		editTextId.setText(cellPhoneNum);
		if (!TextUtils.isEmpty(cellPhoneNum))
			editTextPwd.requestFocus();

		/* 调整底部View的高度 */
		int viewHeight = (int) (ScreenUtils.getScreenHeight()-ScreenUtils.getScreenBarHeight()-
				getDimensionPixelSize(R.dimen.size_title_bar_height));
		// The bottom area height is the screen height minus the bar height and the title bar
		// height, clamped at 0. For example, 1920 - 72 - 144 gives 1704 pixels, while any negative
		// result becomes 0.
		if (viewHeight < 0)
			viewHeight = 0;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams (
				ScreenUtils.getScreenWidth(), viewHeight);
		viewBottom.setLayoutParams(layoutParams);
	}

	/** 账号密码登录  */
	private void accountLogining() {
		String nameStr = editTextId.getText().toString().trim();
		String pwdStr = editTextPwd.getText().toString().trim();

		if (TextUtils.isEmpty(nameStr)) {
			DialogUtils.showToast(this, 0, getStringMethod(R.string.please_input_your_name));
			editTextId.requestFocus();
			ScreenUtils.showSoftKeyboard();
		} else if (TextUtils.isEmpty(pwdStr)) {
			DialogUtils.showToast(this, 0, getStringMethod(R.string.please_input_your_password));
			editTextPwd.requestFocus();
			ScreenUtils.showSoftKeyboard();
		} else {
			// The phone number is cached before the request is sent, so it is prefilled next time
			// even if this login fails.
			CacheStore.setCellPhoneNum(nameStr);

			login(nameStr, pwdStr);
		}
	}

	/** 登录  */
	private void login(String phone, String pwd) {
		showProgress();

		CustomerLoginBean customerLoginBean = new CustomerLoginBean();
		customerLoginBean.phoneNumber = phone;
		customerLoginBean.password = pwd;

		// Attaches the stored third-party profile under the provider's key when its type is 1, 2
		// or 3. Any other type sends only the phone number and password.
		switch (bindThirtyPartBean.type) {
			case 1 :  customerLoginBean.wxUserInfo = bindThirtyPartBean;break;
			case 2 :  customerLoginBean.qqUserInfo = bindThirtyPartBean;break;
			case 3 :  customerLoginBean.wbUserInfo = bindThirtyPartBean;break;
		}

		ApiRequests.login(this, TAG_CUSTOMER_LOGIN, customerLoginBean);
	}

	/** 第三方登录  */
	private void loginThirtyPart() {
		showProgress();

		ThirtyPartBean thirtyPartBean = new ThirtyPartBean();
		// WeChat sends the whole profile bean, while QQ and Weibo send only the openid.
		switch (bindThirtyPartBean.type) {
			case 1 :  thirtyPartBean.wxUserInfo = bindThirtyPartBean;break;
			case 2 :  thirtyPartBean.qqOpenId = bindThirtyPartBean.openid;break;
			case 3 :  thirtyPartBean.wbOpenId = bindThirtyPartBean.openid;break;
		}

		ApiRequests.thirdPartyLogin(this, TAG_THIRTYPART_LOGIN, thirtyPartBean);
	}

	/** 跳转到注册页面  */
	private void jumpToRegisterPager(boolean isBind) {
		Intent intent = new Intent(this, CustomerRegisterActivity.class);
		// isBind tells the register page whether it came from an unregistered third-party login.
		// The current binding bean is passed either way.
		intent.putExtra(CustomerRegisterActivity.KEY_GET_IS_BIIND, isBind);
		intent.putExtra(CustomerRegisterActivity.KEY_GET_BIND_DATA, bindThirtyPartBean);
		startActivity(intent);
	}
	
	/** 跳转到重置密码页面   */
	private void jumpToResetPasswordPager() {
		Intent intent = new Intent(this, ResetPasswordActivity.class);
		startActivity(intent);
	}

	@Override
	public String getPageName() {
		return "登录页面";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.textview_activity_customer_login_register:
					// Resets the type so the bean handed to registration carries no provider mark
					// from an earlier third-party attempt.
					bindThirtyPartBean.type = 0;
					jumpToRegisterPager(false);
				break;
			case R.id.button_login:
				accountLogining();
				break;
			case R.id.tv_forgot_pwd:
				jumpToResetPasswordPager();
				break;
			case R.id.iv_wx_login:
				WeChatManager.getInstance().login(this, this);
				break;
			case R.id.iv_qq_login:
				TencentManager.getInstance().login(this, this);
				break;
			case R.id.iv_weibo_login:
				BasicDialogManager.getInstance().login(this, this);
				break;
		}
	}

	@Override
	public void onHttpSuccessUI(int requestId, final String responseBody) {
		switch (requestId) {
			case TAG_CUSTOMER_LOGIN:
				UserRespBean userRespBean = GsonUtils.fromJsonResponse(responseBody, UserRespBean.class);
				// The code proceeds only when handleErrorResponse returns false. In that case the
				// returned user data is cached and the main page is opened.
				if (!AppNavigator.handleErrorResponse(this, userRespBean)) {
					/* 缓存用户信息，跳转到main页面   */
					UserSessionManager.loginAndGoToMain(this, userRespBean.data);
					DialogUtils.showToast(this, R.drawable.ic_success, getStringMethod(R.string.success_login));
				}
			  break;
			case TAG_THIRTYPART_LOGIN:
				UserRespBean thirtyPartRespBean = GsonUtils.fromJsonResponse(responseBody, UserRespBean.class);
				if (!AppNavigator.handleErrorResponse(this, thirtyPartRespBean)) {
					// An empty code means the third-party account is already registered, so the
					// user logs straight in. A non-empty code opens registration with isBind true
					// and the stored profile.
					if (TextUtils.isEmpty(thirtyPartRespBean.code)) { // 已经注册过
						UserSessionManager.loginAndGoToMain(this, thirtyPartRespBean.data);
						DialogUtils.showToast(this, R.drawable.ic_success, getStringMethod(R.string.success_login));

					} else { // 未注册
						jumpToRegisterPager(true);
					}
				}
				break;
			default:
				super.onHttpSuccessUI(requestId,responseBody);
				break;
		}
	}

	@Override
	public void onHttpFailedUI(int requestId, int errorCode, String responseMessage) {
		super.onHttpFailedUI(requestId, errorCode, responseMessage);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		/* 将结果交给腾讯登录处理 */
		TencentManager.onActivityResult(requestCode, resultCode, data, null);
	}

	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Back is consumed here: it calls exitByDoubleClick and returns false without reaching the
		// base handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitByDoubleClick();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	};

	@Override
	public void onWeiboCallback(WeiboCustomerRespBean weiboCustomerRespBean) {
		bindThirtyPartBean = new BindThirtyPartBean();

		bindThirtyPartBean.nickname = weiboCustomerRespBean.screen_name;
		bindThirtyPartBean.headimgurl = weiboCustomerRespBean.profile_image_url;
		// The ternary result is concatenated onto an empty string. So gender "m" yields "1", "f"
		// yields "2", and anything else, including null, yields "".
		bindThirtyPartBean.sex = "" + ("m".equals(weiboCustomerRespBean.gender) ? 1 : "f".equals(weiboCustomerRespBean.gender) ? 2 : "");
		bindThirtyPartBean.openid = weiboCustomerRespBean.id;
		bindThirtyPartBean.type = 3;

		loginThirtyPart();
	}

	@Override
	public void callback(WechatCustomerRespBean wechatCustomerRespBean) {
		// The bean is built from the WeChat response with ReflectionHelper.mapToObject rather than
		// field by field, then marked as type 1.
		bindThirtyPartBean = ReflectionHelper.mapToObject(wechatCustomerRespBean, BindThirtyPartBean.class);
		bindThirtyPartBean.type = 1;
		loginThirtyPart();
	}

	@Override
	public void onTencentComplete(TencentResult tencentResult) {
		bindThirtyPartBean = new BindThirtyPartBean();

		// The result data is cast to TencentCustomerRespBean to read the QQ profile. Gender "男"
		// maps to "1", "女" to "2", and anything else to "".
		TencentCustomerRespBean tencentCustomerRespBean = (TencentCustomerRespBean) tencentResult.getData();
		bindThirtyPartBean.nickname = tencentCustomerRespBean.nickname;
		bindThirtyPartBean.headimgurl = tencentCustomerRespBean.figureurl_qq_1;
		bindThirtyPartBean.sex = "" + ("男".equals(tencentCustomerRespBean.gender) ? 1 : "女".equals(tencentCustomerRespBean.gender) ? 2 : "");
		bindThirtyPartBean.openid = tencentCustomerRespBean.openid;
		bindThirtyPartBean.type = 2;

		loginThirtyPart();
	}
}
