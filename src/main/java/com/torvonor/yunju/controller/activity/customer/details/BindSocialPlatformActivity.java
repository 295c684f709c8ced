/*
 * Shows whether the current user has bound Sina Weibo, QQ and WeChat, and starts a binding flow
 * for each platform that is not yet bound. Tapping the Weibo or QQ row opens that platform's
 * login, and its callback turns the returned profile into a BindThirtyPartBean. The bean is sent
 * with a request ID, and onHttpSuccessUI switches on that ID to save the returned user data and
 * redraw only that row. The WeChat row opens ShowQrCodeActivity for a result and redraws its row
 * when that returns RESULT_OK. Each row's look is recomputed from UserSessionManager on every
 * refresh.
 */
package com.torvonor.yunju.controller.activity.customer.details;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.request.BindThirtyPartBean;
import com.torvonor.yunju.http.response.TencentCustomerRespBean;
import com.torvonor.yunju.http.response.UserRespBean;
import com.torvonor.yunju.http.response.WeiboCustomerRespBean;

import quabelia.architecture.annotation.FindViewById;

import unnamed.ApiRequests;
import unnamed.GsonUtils;
import unnamed.BasicDialogManager;
import unnamed.SocialLoginCallback;
import unnamed.TencentManager;
import unnamed.TencentLoginCallback;
import unnamed.TencentResult;
import unnamed.AppNavigator;
import unnamed.UserSessionManager;

/**
 * 绑定社交平台
 * 
 */
public class BindSocialPlatformActivity extends TorvonorBaseActivity implements
		SocialLoginCallback, TencentLoginCallback {
	/**
	 * Request code for ShowQrCodeActivity, matched in onActivityResult.
	 */
	private static final int JUMP_TO_BIND_PUBLIC_WECHAT_CODE = 1; // 跳转到绑定公众号微信

	/**
	 * HTTP request IDs given to ApiRequests and switched on in onHttpSuccessUI. They are a
	 * separate channel from activity request codes, so sharing the value 1 with
	 * JUMP_TO_BIND_PUBLIC_WECHAT_CODE does not clash, but these two must differ from each other.
	 */
	private static final int TAG_THIRTYPART_BIND_WEIBO = 1; // 新浪微博
	private static final int TAG_THIRTYPART_BIND_TENCENT = 2; // 腾讯

	@FindViewById(id = R.id.rly_bindwechat_container)
	private RelativeLayout rlyBindWechat;// 绑定微信
	@FindViewById(id = R.id.rly_bindsina_container)
	private RelativeLayout rlyBindSina;// 绑定新浪
	@FindViewById(id = R.id.rly_bindinqq_container)
	private RelativeLayout rlyBindQQ;// 绑定qq

	@FindViewById(id = R.id.textview_isbind_inqq)
	private TextView textViewQQ;// qq绑定状态

	@FindViewById(id = R.id.textview_isbind_sina)
	private TextView textViewSina;// 新浪微博绑定状态

	@FindViewById(id = R.id.textview_isbundle_wechat)
	private TextView textViewWechat;// 微信绑定状态

	/**
	 * Written by the matching init*View method each time that row is redrawn.
	 */
	private boolean isBindWechat; // 是否绑定微信
	private boolean isBindSina; // 是否绑定新浪微博
	private boolean isBindQQ; // 是否绑定qq

	@Override
	public String getPageName() {
		return "绑定社交平台";
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent resultData) {
		super.onActivityResult(requestCode, resultCode, resultData);
		// Runs before the switch for every request code, so the QQ login started in onClick gets
		// its activity result, with null as the last argument.
		TencentManager.onActivityResult(requestCode, resultCode, resultData,
				null);
		switch (requestCode) {
		// A cancelled or failed return leaves the WeChat row as it was, because only RESULT_OK
		// redraws it.
		case JUMP_TO_BIND_PUBLIC_WECHAT_CODE:
			// 从微信绑定页面回来
			if (resultCode == RESULT_OK)
				initWechatView();
			break;
		}
	}

	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
		case R.id.rly_bindsina_container:
			// This activity is passed as both the context and the callback, so the Weibo profile
			// comes back to onWeiboCallback.
			BasicDialogManager.getInstance().login(this, this);
			break;
		case R.id.rly_bindwechat_container:// 微信绑定二维码
			jumpToShowQrCodePager();
			break;
		case R.id.rly_bindinqq_container:
			// The QQ login reports back to onTencentComplete on this activity.
			TencentManager.getInstance().login(this, this);
			break;
		default:
			super.onClick(view);
			break;
		}
	}

	@Override
	protected void onCreating(final Bundle savedInstanceState) {
		// The rows and labels used by the init calls below belong to this layout, so it is added
		// before them.
		addCenterView(R.layout.activity_bind_social_platform,
				BindSocialPlatformActivity.class);
		setTitleString(R.string.bind_social_text);
		setTopLeftView(R.drawable.back_blue);
		initAllView();
		initSinaView();
		initWechatView();
		initTencentView();
	}

	@Override
	public void onHttpFailedUI(final int requestID, final int returnCode,
			final String tag) {
		super.onHttpFailedUI(requestID, returnCode, tag);
	}

	@Override
	public void onHttpSuccessUI(final int requestID, final String result) {
		// A failed bind is caught by handleErrorResponse, which returns true. In that case nothing
		// is saved and the row keeps its unbound look. IDs other than the two bind requests fall
		// through to the base class.
		switch (requestID) {
		case TAG_THIRTYPART_BIND_WEIBO:
			final UserRespBean userRespBeanWeibo = GsonUtils.fromJsonResponse(
					result, UserRespBean.class);
			if (!AppNavigator.handleErrorResponse(this, userRespBeanWeibo)) {
				// User data is saved before the row is redrawn because initSinaView reads the
				// binding from UserSessionManager, not from this response.
				UserSessionManager.saveUserData(userRespBeanWeibo.data);
				initSinaView();
			}
			break;
		case TAG_THIRTYPART_BIND_TENCENT:
			final UserRespBean userRespBeanTencent = GsonUtils.fromJsonResponse(
					result, UserRespBean.class);
			if (!AppNavigator.handleErrorResponse(this, userRespBeanTencent)) {
				UserSessionManager.saveUserData(userRespBeanTencent.data);
				initTencentView();
			}
			break;
		default:
			super.onHttpSuccessUI(requestID, result);
			break;
		}
	}

	/**
	 * 初始化所有按钮
	 */
	private void initAllView() {
		rlyBindSina.setOnClickListener(this);
		rlyBindWechat.setOnClickListener(this);
		rlyBindQQ.setOnClickListener(this);
	}

	/**
	 * 初始化新浪微博绑定界面
	 */
	private void initSinaView() {
		// 如果已经绑定了微博账号
		isBindSina = UserSessionManager.isWbBound();
		// A bound row gets black text, the toggle_bundle_text label and no left drawable (0 means
		// none), and it is disabled so it cannot start a second bind. An unbound row gets orange
		// text, to_bundle_text and the arrow icon, and stays clickable.
		textViewSina.setTextColor(getColorMethod(isBindSina ? R.color.black
				: R.color.orange));
		textViewSina.setText(isBindSina ? R.string.toggle_bundle_text
				: R.string.to_bundle_text);
		textViewSina.setCompoundDrawablesWithIntrinsicBounds(
				isBindSina ? 0 : R.drawable.tran90_next_icon, 0, 0, 0);
		rlyBindSina.setEnabled(!isBindSina);
	}

	/**
	 * 初始化腾讯绑定界面
	 */
	private void initTencentView() {
		// 如果已经绑定了qq账号
		isBindQQ = UserSessionManager.isQqBound();
		// Same pattern as initSinaView, driven by isQqBound.
		textViewQQ.setTextColor(getColorMethod(isBindQQ ? R.color.black
				: R.color.orange));
		textViewQQ.setText(isBindQQ ? R.string.toggle_bundle_text
				: R.string.to_bundle_text);
		textViewQQ.setCompoundDrawablesWithIntrinsicBounds(
				isBindQQ ? 0 : R.drawable.tran90_next_icon, 0, 0, 0);
		rlyBindQQ.setEnabled(!isBindQQ);
	}

	/**
	 * 初始化微信绑定界面
	 */
	private void initWechatView() {
		// WeChat binding is read from isRpBound. The row is styled the same way as the other two.
		isBindWechat = UserSessionManager.isRpBound();
		textViewWechat.setTextColor(getColorMethod(isBindWechat ? R.color.black
				: R.color.orange));
		textViewWechat.setText(isBindWechat ? R.string.toggle_bundle_text
				: R.string.to_bundle_text);
		textViewWechat.setCompoundDrawablesWithIntrinsicBounds(
				isBindWechat ? 0 : R.drawable.tran90_next_icon, 0, 0, 0);
		rlyBindWechat.setEnabled(!isBindWechat);
	}

	/**
	 * 腾讯登录回调
	 */
	@Override
	public void onTencentComplete(final TencentResult result) {
		showProgress();
		final BindThirtyPartBean bindThirtyPartBean = new BindThirtyPartBean();
		// This cast requires the QQ login to deliver a TencentCustomerRespBean as its data.
		final TencentCustomerRespBean tencentCustomerRespBean = (TencentCustomerRespBean) result
				.getData();
		bindThirtyPartBean.nickname = tencentCustomerRespBean.nickname;
		bindThirtyPartBean.headimgurl = tencentCustomerRespBean.figureurl_qq_1;
		// Worked values: "男" gives "" + 1 = "1", "女" gives "2", and any other value, including
		// null, gives "" + "" = "". Calling equals on the literal means a null gender yields an
		// empty string rather than an exception.
		bindThirtyPartBean.sex = ""
				+ ("男".equals(tencentCustomerRespBean.gender) ? 1
						: "女".equals(tencentCustomerRespBean.gender) ? 2 : "");
		bindThirtyPartBean.openid = tencentCustomerRespBean.openid;
		// The type is 2 for QQ here and 3 for Weibo in onWeiboCallback, sent to the server as is.
		bindThirtyPartBean.type = 2;
		ApiRequests.bindQq(this, TAG_THIRTYPART_BIND_TENCENT,
				bindThirtyPartBean);
	}

	/**
	 * 跳转到绑定公众号微信
	 */
	private void jumpToShowQrCodePager() {
		final Intent intent = new Intent(this, ShowQrCodeActivity.class);
		// The result returns to onActivityResult under JUMP_TO_BIND_PUBLIC_WECHAT_CODE.
		startActivityForResult(intent, JUMP_TO_BIND_PUBLIC_WECHAT_CODE);
	}

	/**
	 * 微博回调
	 */
	@Override
	public void onWeiboCallback(final WeiboCustomerRespBean weiboCustomerRespBean) {
		final BindThirtyPartBean bindThirtyPartBean = new BindThirtyPartBean();
		bindThirtyPartBean.nickname = weiboCustomerRespBean.screen_name;
		bindThirtyPartBean.headimgurl = weiboCustomerRespBean.profile_image_url;
		// Worked values: "m" gives "1", "f" gives "2", and anything else gives "".
		bindThirtyPartBean.sex = ""
				+ ("m".equals(weiboCustomerRespBean.gender) ? 1
						: "f".equals(weiboCustomerRespBean.gender) ? 2 : "");
		// The Weibo user id is sent in the openid field.
		bindThirtyPartBean.openid = weiboCustomerRespBean.id;
		bindThirtyPartBean.type = 3;
		ApiRequests.bindWeibo(this, TAG_THIRTYPART_BIND_WEIBO,
				bindThirtyPartBean);
	}
}
