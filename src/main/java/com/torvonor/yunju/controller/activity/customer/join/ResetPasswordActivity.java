/*
 * Resets a forgotten password through four chained server steps routed by tag numbers. The
 * send-code button first checks that the typed phone is registered. Only when the response number
 * is 1 does it request an SMS code, and a successful request disables the button and starts the
 * countdown. The submit button validates phone, code and new password and sends the code check; on
 * success it sends the reset request, and a successful reset shows a toast and closes the page.
 * Phone, code and password are kept in fields between these calls.
 */
package com.torvonor.yunju.controller.activity.customer.join;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.request.CheckPhoneBean;
import com.torvonor.yunju.http.request.ResetPasswordBean;
import com.torvonor.yunju.http.request.SendVerifyCodeBean;
import com.torvonor.yunju.http.request.VerifyCodeBean;
import com.torvonor.yunju.http.response.GeneralBaseRespBean;
import com.torvonor.yunju.http.response.UserRespBean;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.utils.ScreenUtils;

import unnamed.ApiRequests;
import unnamed.DialogUtils;
import unnamed.GsonUtils;
import unnamed.FormatUtils;
import unnamed.CountDownHelper;
import unnamed.AppNavigator;
import unnamed.ResetPasswordCountdownListener;

/**
 * 忘记密码后重置密码的功能
 * 
 */
public class ResetPasswordActivity extends TorvonorBaseActivity {

    /** 检验账号是否真是的注册过 */
    private static final int TAG_POST_CHECK_PHONE_CODE = 0;
    // 请求验证码
    private static final int TAG_POST_VERIFY_CODE = 1;
    // 确认短信验证码
    private static final int TAG_POST_VERIFY_THE_CODE = 2;
    /** 请求重置密码 */
    private static final int TAG_POST_RESET_PASSWORD = 3;

    // Views 
    @FindViewById(id = R.id.edit_reset_password_phone)
    private EditText editTextPhone;
    @FindViewById(id = R.id.edit_reset_password_code)
    private EditText editTextCode;
    @FindViewById(id = R.id.edit_reset_password_new_pwd)
    private EditText editTextNewPwd;

    /*
     * Views ===========================================
     */

    @FindViewById(id = R.id.btn_reset_password_send_code)
    public Button btnSendCode;

    @FindViewById(id = R.id.btn_reset_password_submit)
    private Button btnSubmit;

    /** 倒计时 */
    private CountDownHelper timeRegisterUtils;

    /*
     * instance variable
     * ===========================================
     */

    private String phone = "";
    /**
     * This class has no saved-state handling; all three values are re-read from the views on each
     * click.
     */
    private String verifyCode = "";
    private String password = "";

    @Override
    protected void onCreating(Bundle savedInstanceState) {
        addCenterView(R.layout.page_reset_password_layout, ResetPasswordActivity.class);

        setTitleString(R.string.chongzhi_mima);
        setTopLeftView(R.drawable.icon_back4);

        // The button fields are annotated without click = true, so onClick receives their taps
        // only through these two calls.
        btnSendCode.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    /** 初始化发送认证码的按钮 */
    private void initSendVerifyCodeView() {
        // Unlike the sign-up page, this does not run at creation: the send button starts enabled
        // and is disabled only after a successful code request. The helper is built once with
        // 60000 and 1000 and restarted on each later send.
        btnSendCode.setEnabled(false);

        if (null == timeRegisterUtils) {
            timeRegisterUtils = new CountDownHelper(60 * 1000L, 1000L);
            timeRegisterUtils.setListener(new ResetPasswordCountdownListener(this));
        }
        timeRegisterUtils.startTimer();
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the countdown before the base teardown; the helper is still null if
        // initSendVerifyCodeView never ran.
        if (null != timeRegisterUtils) {
            timeRegisterUtils.stopTimer();
            timeRegisterUtils = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_reset_password_submit:
            // The phone is read again on submit, so the code check and the reset use whatever
            // phone is in the field at that moment.
            phone = editTextPhone.getText().toString().trim();
            verifyCode = editTextCode.getText().toString().trim();
            password = editTextNewPwd.getText().toString().trim();
            
            // Checks run in the order phone, code, password. The first failure shows its toast,
            // focuses that field and breaks without sending a request.
            if (TextUtils.isEmpty(phone)) {
                DialogUtils.showToast(this, 0, getStringMethod(R.string.shuru_phone_code));
                editTextPhone.requestFocus();
                ScreenUtils.showSoftKeyboard();
                break;
            }
            
            if (TextUtils.isEmpty(verifyCode)) {
                DialogUtils.showToast(this, 0, getStringMethod(R.string.shuru_hefa_yanzhengma));
                editTextCode.requestFocus();
                ScreenUtils.showSoftKeyboard();
                break;
            }
            
            // Same rule as sign-up, 6 to 20 non-whitespace characters: "12345" and "pass word"
            // fail, and "pass123" passes.
            if (!FormatUtils.match("^[^\\s]{6,20}$", password)) {//判断密码是否合法
                DialogUtils.showToast(this, 0, getStringMethod(R.string.dengluzhanghao_shuru_error));
                editTextNewPwd.requestFocus();
                ScreenUtils.showSoftKeyboard();
                break;
            } 
            
            verifyCode(verifyCode);
            break;
        case R.id.btn_reset_password_send_code:
            // Only emptiness is checked here; the registration check decides whether a code is
            // sent.
            phone = editTextPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                DialogUtils.showToast(this, 0, getStringMethod(R.string.shuru_phone_code));
                editTextPhone.requestFocus();
                ScreenUtils.showSoftKeyboard();

            } else {
                checkPhoneIsRegister();
            }
            break;
        default:
            super.onClick(v);
            break;
        }
    }

    /** 检查手机号是否已注册 */
    private void checkPhoneIsRegister() {
        showProgress();
        CheckPhoneBean bean = new CheckPhoneBean();
        bean.phoneNumber = phone;
        // The response is handled under TAG_POST_CHECK_PHONE_CODE, which calls sendVerifyCode only
        // when the number field converts to 1.
        ApiRequests.checkPhone(this, TAG_POST_CHECK_PHONE_CODE, bean);
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {
        showProgress(getStringMethod(R.string.code_sending));
        SendVerifyCodeBean bean = new SendVerifyCodeBean();
        bean.phone = phone;
        // Calls sendAuthVerifyCode, not the sendVerifyCode call the sign-up page uses, with the
        // phone that just passed the registration check.
        ApiRequests.sendAuthVerifyCode(this, TAG_POST_VERIFY_CODE, bean);
    }

    /**
     * 验证验证码
     * 
     * @param code
     *            用户填写的短信验证码
     */
    private void verifyCode(String code) {
        showProgress();
        VerifyCodeBean bean = new VerifyCodeBean();
        bean.code = code;
        bean.phone = phone;
        ApiRequests.verifyCode(this, TAG_POST_VERIFY_THE_CODE, bean);
    }

    /** 更改密码 */
    private void resetPassword() {
        // Sends the phone and the password read at submit; unlike the other steps, it calls no
        // showProgress of its own.
        ResetPasswordBean reset = new ResetPasswordBean();
        reset.phoneNumber = phone;
        reset.password = password;
        ApiRequests.resetPassword(this, TAG_POST_RESET_PASSWORD, reset);
    }

    @Override
    public void onHttpFailedUI(int tag, final int statusCode, String error) {
        // Only delegates, so a failure on any of the four tags gets the base-class handling, and
        // no later step in the chain is sent.
        super.onHttpFailedUI(tag, statusCode, error);
    }

    @Override
    public void onHttpSuccessUI(int tag, String result) {
        switch (tag) {
        case TAG_POST_CHECK_PHONE_CODE:
            GeneralBaseRespBean dataResponse = GsonUtils.fromJsonResponse(result, GeneralBaseRespBean.class);
            if (!AppNavigator.handleErrorResponse(this, dataResponse)) {
                // 1 counts as registered; any other result, including the 0 default passed to
                // toInt, shows phone_not_found and sends no code.
                int number = FormatUtils.toInt(dataResponse.number, 0);
                if (1 == number) {
                    // 手机号已经是注册
                    sendVerifyCode();
                } else {
                    // 提示用户该手机号码尚未注册
                    DialogUtils.showToast(this, 0, getStringMethod(R.string.phone_not_found));
                }
            }
            break;
        case TAG_POST_VERIFY_CODE:
            GeneralBaseRespBean dataResp = GsonUtils.fromJsonResponse(result, GeneralBaseRespBean.class);
            if (!AppNavigator.handleErrorResponse(this, dataResp)) {
                // A successful send disables the button and starts or restarts the countdown.
                initSendVerifyCodeView();
                DialogUtils.showToast(this, R.drawable.icon_checked,
                        getStringMethod(R.string.yanzhengma_yifasong));
            }
            break;
        case TAG_POST_VERIFY_THE_CODE:
            dataResp = GsonUtils.fromJsonResponse(result, GeneralBaseRespBean.class);
            if (!AppNavigator.handleErrorResponse(this, dataResp)) {
                // The reset request goes out only after the server accepts the code.
                resetPassword();
            }
            break;
        case TAG_POST_RESET_PASSWORD:
            UserRespBean userBeanResp = GsonUtils.fromJsonResponse(result, UserRespBean.class);
            if (!AppNavigator.handleErrorResponse(this, userBeanResp)) {
                DialogUtils.showToast(this, R.drawable.icon_checked, getStringMethod(R.string.chenggong_chongzhi));
                // The activity finishes only after a successful reset; on an error response the
                // page stays open so the user can try again.
                finish();
            }
            break;
        default:
            super.onHttpSuccessUI(tag, result);
            break;
        }
    }

    @Override
    public String getPageName() {
        return "重置密码";
    }
}
