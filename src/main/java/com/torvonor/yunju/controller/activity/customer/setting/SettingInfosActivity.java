/*
 * Settings screen that routes taps to sub-screens: password change, payment settings, about, help
 * center and logout. A password change is gated by a dialog for the current password. Its confirm
 * listener is handed this activity, and checkPasswordIsRight sends a given password for
 * verification under TAG_VERIFY_PASSWORD_CODE. When onHttpSuccessUI accepts that reply, the dialog
 * closes and ChangePasswordActivity opens with the password field as an extra. Payment settings
 * open directly only when a pay password is already set; otherwise customer verification comes
 * first.
 */
package com.torvonor.yunju.controller.activity.customer.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.VerifyCustomerActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.request.VerifyPasswordBean;
import com.torvonor.yunju.http.response.GeneralBaseRespBean;
import com.torvonor.yunju.view.widget.ClearEditText;

import quabelia.architecture.annotation.FindViewById;

import unnamed.ApiRequests;
import unnamed.DialogUtils;
import unnamed.GsonUtils;
import unnamed.AppNavigator;
import unnamed.UserSessionManager;
import unnamed.SettingInfosCancelListener;
import unnamed.PasswordConfirmListener;
import unnamed.SettingInfosDismissListener;
import unnamed.LogoutConfirmListener;

/**
 * ClassName: SettingInfosActivity<br/>
 * Function: 设置页面<br/>
 */
public class SettingInfosActivity extends TorvonorBaseActivity {

	/**
	 * TAG_VERIFY_PASSWORD_CODE:验证密码时的标签
	 */
	private static final int TAG_VERIFY_PASSWORD_CODE = 1;

	/**
	 * textViewChangePwd:修改密码
	 */
	@FindViewById(id = R.id.textView_change_pwd, click = true)
	private TextView textViewChangePwd;

	/**
	 * textViewPay:支付设置
	 */
	@FindViewById(id = R.id.textView_pay, click = true)
	private TextView textViewPay;

	/**
	 * textViewAbout:关于
	 */
	@FindViewById(id = R.id.textView_about, click = true)
	private TextView textViewAbout;

	/**
	 * textViewHelp:帮助中心
	 */
	@FindViewById(id = R.id.textView_help, click = true)
	private TextView textViewHelp;

	/**
	 * btnQuit:退出登录按钮
	 */
	@FindViewById(id = R.id.button_quit, click = true)
	private Button btnQuit;

    /**
     * Sent to ChangePasswordActivity as the old password, which that screen compares with the new
     * entry. It is public and starts as the empty string.
     */
    public String password = "";
    
    /**
     * Kept so the verification reply can close the dialog. It stays null until change password is
     * first tapped, which is why it is null-checked before dismiss.
     */
    private Dialog dialogInputPassword;
    
	@Override
	public String getPageName() {
		return "\u8bbe\u7f6e\u9875\u9762";
	}

	@Override
	protected void onCreating(Bundle savedInstanceState) {
		addCenterView(R.layout.activity_settinginfos, SettingInfosActivity.class);
		setTitleString(R.string.personal_settings_2);
		setTopLeftView(R.drawable.topbar_back_selctor_nothing);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textView_change_pwd://修改密码
			showInputPasswordDialog();
			break;
		case R.id.textView_pay: //支付设置
			// Branches on whether a pay password exists: if set, payment settings open; if not,
			// customer verification opens with a title string for this entry.
			if (UserSessionManager.isPayPasswordSet())
			{
				jumpToSettingPaymentsPager();
			}
			else
			{
				jumpToVerifyCustomerPager();
			}
			break;
		case R.id.textView_about://关于
			jumpToTorvonorAboutPager();
			break;
		case R.id.textView_help://帮助中心
			jumpToCustomerHelpPager();
			break;
		case R.id.button_quit://退出登录
			askIsQuitTheCustomer();
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	/**
	 * @param password
	 * checkPasswordIsRight:检查密码是否正确<br/>
	 * <br/>
	 */
	public final void checkPasswordIsRight(String password) {
		// Uses the dialog-style progress while the password dialog is still on screen. The reply
		// returns to onHttpSuccessUI under TAG_VERIFY_PASSWORD_CODE.
		showDialogProgress();
		VerifyPasswordBean verifyPasswordBean = new VerifyPasswordBean();
		verifyPasswordBean.password = password;
	    ApiRequests.checkPassword(this, TAG_VERIFY_PASSWORD_CODE, verifyPasswordBean);
	}

	@Override
	public void onHttpSuccessUI(int tag, String response) {
		switch (tag) {
		case TAG_VERIFY_PASSWORD_CODE://验证密码是否正确
			GeneralBaseRespBean baseRespBean = GsonUtils.fromJsonResponse(response, GeneralBaseRespBean.class);
			// On an error reply the dialog stays open so the user can try again. On success it is
			// closed before the change-password screen opens.
			if (!AppNavigator.handleErrorResponse(getBaseActivity(), baseRespBean))
			{
				if (dialogInputPassword != null)
					dialogInputPassword.dismiss();
				jumpToChangePasswordPager();//跳转到修改密码页面
			}
			break;
		default:
			super.onHttpSuccessUI(tag, response);
			break;
		}
	}

	@Override
	public void onHttpFailedUI(int tag, int httpStatusCode, String errorMsg) {
		// Failures, including a failed verification request, go to the base class, and the
		// password dialog stays open.
		super.onHttpFailedUI(tag, httpStatusCode, errorMsg);
	}

	/**
	 * jumpToChangePasswordPager:跳转到修改密码页面<br/>
	 * <br/>
	 */
	private void jumpToChangePasswordPager() {
		Intent intent = new Intent(this, ChangePasswordActivity.class);
		// The extra key is the constant that ChangePasswordActivity reads in onCreating and saves
		// on recreation.
		intent.putExtra(ChangePasswordActivity.KEY_GET_THE_PASSWORD, password);
		startActivity(intent);
	}

	/**
	 * jumpToSettingPaymentsPager:跳转到设置支付密码页面<br/>
	 * <br/>
	 */
	private void jumpToSettingPaymentsPager() {
		startActivity(new Intent(this, SettingPaymentsActivity.class));
	}

	/**
	 * showInputPasswordDialog:验证密码对话框
	 * <br/>
	 */
	private void showInputPasswordDialog() {
    	// Builds the edit dialog with cancel and confirm listeners that both receive this
    	// activity. The returned dialog is stored so it can be dismissed later.
    	dialogInputPassword = DialogUtils.showEditDialog(this, 0, getStringMethod(R.string.set_of_dialog_1), getStringMethod(R.string.set_of_dialog_2), getStringMethod(R.string.btn_cancel), 
			getStringMethod(R.string.btn_sure), new SettingInfosCancelListener(this), new PasswordConfirmListener(this), getStringMethod(R.string.set_of_dialog_3), 
			"", 0, false, 0);

    	// 自动弹出软键盘并调整窗口大小
    	dialogInputPassword.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    	// The input is looked up by R.id.et_content in the dialog's window, so the cast relies on
    	// that view being a ClearEditText.
    	ClearEditText editText = (ClearEditText)dialogInputPassword.getWindow().getDecorView().findViewById(R.id.et_content);
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());//密码输入隐藏
	}

	/**
	 * jumpToTorvonorAboutPager:跳转到关于页面<br/>
	 * <br/>
	 */
	private void jumpToTorvonorAboutPager() {
		startActivity(new Intent(this, TorvonorAboutActivity.class));
	}

	/**
	 * askIsQuitTheCustomer:询问是否退出当前客户
	 */
	private void askIsQuitTheCustomer() {
		// Confirmation dialog with an empty title. The user's choice is handled by
		// LogoutConfirmListener or SettingInfosDismissListener, not in this class.
		DialogUtils.showCheckDialog(this, 0, "", getStringMethod(R.string.personal_settings_14), getStringMethod(R.string.btn_cancel), 
			getStringMethod(R.string.btn_sure), 
			new SettingInfosDismissListener(this), new LogoutConfirmListener(this), false, 0);
	}
	
	/**
	 * jumpToCustomerHelpPager:跳转到帮助中心
	 */
	private void jumpToCustomerHelpPager() {
		startActivity(new Intent(this, CustomerHelpActivity.class));
	}
	
	/**
	 * jumpToVerifyCustomerPager:跳转到验证客户页面
	 */
	private void jumpToVerifyCustomerPager() {
		Intent intent = new Intent(this, VerifyCustomerActivity.class);
		// The title extra uses a literal key, so it must match the string VerifyCustomerActivity
		// reads.
		intent.putExtra("key_get_the_title", getStringMethod(R.string.set_of_payment_2));
		startActivity(intent);
	}

}
