/*
 * Finishes phone sign-up: it takes the phone number, a JSON string of profile answers and an
 * optional third-party binding from the launching Intent or from saved state, then asks for the
 * SMS code, a password and a referral code. Requests are chained through the tag numbers. The next
 * button validates the input and sends the code check. Only a successful check in onHttpSuccessUI
 * calls register, and a successful register stores the phone and logs the user in. The send button
 * asks for a new code and restarts the countdown helper, which creation, resend and onDestroy all
 * share.
 */
package com.torvonor.yunju.controller.activity.customer.join;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.torvonor.yunju.R;
import com.torvonor.yunju.bean.CustomerInfosMode;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.request.BindThirtyPartBean;
import com.torvonor.yunju.http.request.RegisterBean;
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
import unnamed.UserSessionManager;
import unnamed.CacheStore;
import unnamed.RegisterCountdownListener;

/**
 * 用户注册的下半部分页面
 * 
 */
public class CustomerRegisterDownActivity extends TorvonorBaseActivity {

    // 请求验证码
    private static final int TAG_POST_VERIFY_CODE = 1;
    // 确认短信验证码
    private static final int TAG_POST_VERIFY_THE_CODE = 2;
    // 请求注册用户
    private static final int TAG_POST_REGISTER_CUSTOMER = 3;

    /** KEY 保存的手机号 */
    public static final String KEY_GET_THE_PHONE = "key_get_the_phone";
    /** KEY 保存的信息 */
    public static final String KEY_GET_CUSTOMER_INFOS = "key_get_customer_infos";
    /** KEY 第三方绑定数据 */
    public static final String KEY_GET_BIND_DATA = "key_get_bind_data";

    /**
     * These inputs are read into verifyCode, password and friCode only when the next button is
     * clicked; the referral field is never checked and may be empty.
     */
    @FindViewById(id = R.id.edit_register_down_code)
    private EditText editTextCode;
    @FindViewById(id = R.id.edit_register_down_pwd)
    private EditText editTextPwd;
    @FindViewById(id = R.id.edit_register_down_fri)
    private EditText editTextFri;

    /*
     * Views ===========================================
     */

    @FindViewById(click = true, id = R.id.btn_send_verify_code)
    public Button btnSendCode;
    /**
     * click = true on this button and on the send button routes their taps to onClick below.
     */
    @FindViewById(click = true, id = R.id.btn_register_down_next)
    private Button btnDown;

    /** 倒计时 */
    private CountDownHelper timeRegisterUtils;

    /*
     * instance variable ===========================================
     */

    private String phone = "";  // 电话号码
    /**
     * Filled from the inputs at click time and used by verifyCode and register; they are not
     * written to saved state.
     */
    private String verifyCode = ""; // 验证码
    private String password = "";   // 密码
    private String friCode = "";    // 推荐码
    private String customerInfos = ""; // 用户的信息
    /**
     * Parsed from customerInfos in onCreating; register reads age, sex, money, job, renge and
     * loveArr from it, so job, renge and loveArr must be non-null there.
     */
    private CustomerInfosMode customerInfosMode; 
    /**
     * Null when no binding was passed, in which case register attaches no third-party info.
     */
    private BindThirtyPartBean bindThirtyPartBean;

    @Override
    public void onSaveInstanceStating(Bundle outState) {
        // Only the three launch inputs are saved: customerInfosMode is rebuilt from the JSON
        // string, and the typed values are read again from the views at the next click.
        outState.putString(KEY_GET_THE_PHONE, phone);
        outState.putString(KEY_GET_CUSTOMER_INFOS, customerInfos);
        outState.putSerializable(KEY_GET_BIND_DATA, bindThirtyPartBean);
    }

    @Override
    protected void onCreating(Bundle savedInstanceState) {
        // A null bundle means a fresh start, so the values come from the Intent; otherwise they
        // come from the keys written in onSaveInstanceStating.
        if (null == savedInstanceState) {
            // 读取手机号
            phone = this.getIntent().getStringExtra(KEY_GET_THE_PHONE);
            // 读取信息
            customerInfos = this.getIntent().getStringExtra(KEY_GET_CUSTOMER_INFOS);
            bindThirtyPartBean = (BindThirtyPartBean) this.getIntent().getSerializableExtra(KEY_GET_BIND_DATA);
        } else {
            phone = savedInstanceState.getString(KEY_GET_THE_PHONE);
            customerInfos = savedInstanceState.getString(KEY_GET_CUSTOMER_INFOS);
            bindThirtyPartBean = (BindThirtyPartBean) savedInstanceState.getSerializable(KEY_GET_BIND_DATA);
        }

        // Parsed on both paths, so register always sees a mode built from the current
        // customerInfos string.
        customerInfosMode = GsonUtils.fromJson2(customerInfos, CustomerInfosMode.class);

        addCenterView(R.layout.page_customer_register_down, CustomerRegisterDownActivity.class);

        setTitleString(R.string.shouji_zhuce);
        setTopLeftView(R.drawable.icon_back4);

        // 初始化验证码发送
        initSendVerifyCodeView();
    }

    /** 初始化发送认证码的按钮 */
    private void initSendVerifyCodeView() {
        // Runs at creation and after each successful code request, so the send button is disabled
        // from the moment the page opens; after a restore the countdown starts again because its
        // progress is not saved.
        btnSendCode.setEnabled(false);

        // The helper is built once, with 60 * 1000L = 60000 and 1000L. Later calls only start it
        // again, so a resend never creates a second helper.
        if (null == timeRegisterUtils) {
            timeRegisterUtils = new CountDownHelper(60 * 1000L, 1000L);
            timeRegisterUtils.setListener(new RegisterCountdownListener(this));
        }
        timeRegisterUtils.startTimer();
    }

    @Override
    protected void onDestroy() {
        // The helper is stopped and released before the base teardown. The null check covers a
        // helper already released.
        if (null != timeRegisterUtils) {
            timeRegisterUtils.stopTimer();
            timeRegisterUtils = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_register_down_next:
            // Values are trimmed, so " abc123 " becomes "abc123" before the checks.
            verifyCode = editTextCode.getText().toString().trim();
            password = editTextPwd.getText().toString().trim();
            friCode = editTextFri.getText().toString().trim();

            if (TextUtils.isEmpty(verifyCode)) {
                DialogUtils.showToast(this, 0, getStringMethod(R.string.shuru_hefa_yanzhengma));
                editTextCode.requestFocus();
                ScreenUtils.showSoftKeyboard();
                break;
            }

            // The pattern needs 6 to 20 characters with no whitespace: "abc12" fails on length,
            // "abc 123" fails on the space, and "abcdef" passes. Each failed check breaks out
            // without sending a request.
            if (!FormatUtils.match("^[^\\s]{6,20}$", password)) {
                DialogUtils.showToast(this, 0, getStringMethod(R.string.dengluzhanghao_shuru_error));
                editTextPwd.requestFocus();
                ScreenUtils.showSoftKeyboard();
                break;
            }

            // Only the code check is sent here; registration waits for its successful response.
            verifyCode(verifyCode);
            break;
        case R.id.btn_send_verify_code:
            sendRegisterVerifyCode();
            break;
        default:
            super.onClick(v);
            break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendRegisterVerifyCode() {
        showProgress(getStringMethod(R.string.code_sending));
        SendVerifyCodeBean bean = new SendVerifyCodeBean();
        // Uses the phone passed in from the previous step, since this page has no phone field.
        bean.phone = phone;
        ApiRequests.sendVerifyCode(this, TAG_POST_VERIFY_CODE, bean);
    }

    /**
     * 验证验证码
     * @param code
     * 用户填写的短信验证码
     */
    private void verifyCode(String code) {
        showProgress();
        VerifyCodeBean bean = new VerifyCodeBean();
        bean.code = code;
        bean.phone = phone;
        ApiRequests.verifyCode(this, TAG_POST_VERIFY_THE_CODE, bean);
    }

    /**
     * 注册
     */
    private void register() {
        showProgress();
        RegisterBean bean = new RegisterBean();
        bean.phoneNumber = phone;
        bean.password = password;
        bean.comeinCode = friCode;

        // Profile values are copied as they are; job and renge have their id read directly, so
        // neither may be null.
        bean.age = customerInfosMode.age;
        bean.gender = customerInfosMode.sex;
        bean.gameMoney = customerInfosMode.money;
        bean.professionId = customerInfosMode.job.id;
        bean.personalityId = customerInfosMode.renge.id;

        // Interest ids are joined with commas and no trailing comma: ids 3, 7 and 9 give "3,7,9",
        // a single id 3 gives "3", and an empty list gives "".
        int length = customerInfosMode.loveArr.size();
        String interest = "";
        for (int i = 0; i < length; i++) {
            CustomerInfosMode.LoveData data = customerInfosMode.loveArr.get(i);
            interest += data.id + (i < (length - 1) ? "," : "");
        }
        bean.interest = interest;

        // The whole bean goes into the field chosen by its type; any other type leaves all three
        // fields unset.
        if (null != bindThirtyPartBean) {
            // 1 微信，2 QQ，3 微博
            switch (bindThirtyPartBean.type) {
            case 1:
                bean.wxUserInfo = bindThirtyPartBean;
                break;
            case 2:
                bean.qqUserInfo = bindThirtyPartBean;
                break;
            case 3:
                bean.wbUserInfo = bindThirtyPartBean;
                break;
            default:
                break;
            }
        }

        ApiRequests.register(this, TAG_POST_REGISTER_CUSTOMER, bean);
    }

    @Override
    public void onHttpSuccessUI(int tag, String result) {
        switch (tag) {
        case TAG_POST_VERIFY_CODE:
            // Each response is parsed to a bean and passed to AppNavigator.handleErrorResponse;
            // the follow-up step for that tag runs only when it returns false.
            GeneralBaseRespBean dataResp = GsonUtils.fromJsonResponse(result, GeneralBaseRespBean.class);
            if (!AppNavigator.handleErrorResponse(this, dataResp)) {
                // A successful resend disables the button again and restarts the same countdown
                // helper.
                initSendVerifyCodeView();
                DialogUtils.showToast(this, R.drawable.icon_checked,
                        getStringMethod(R.string.yanzhengma_yifasong));
            }
            break;
        case TAG_POST_VERIFY_THE_CODE:
            dataResp = GsonUtils.fromJsonResponse(result, GeneralBaseRespBean.class);
            if (!AppNavigator.handleErrorResponse(this, dataResp)) {
                // Chains into registration, which uses the password and friCode read at the same
                // click.
                register();
            }
            break;
        case TAG_POST_REGISTER_CUSTOMER:
            UserRespBean userBeanResp = GsonUtils.fromJsonResponse(result, UserRespBean.class);
            if (!AppNavigator.handleErrorResponse(this, userBeanResp)) {
                // The phone is cached before userBeanResp.data is handed to UserSessionManager for
                // login.
                CacheStore.setCellPhoneNum(phone);
                UserSessionManager.loginAndGoToMain(this, userBeanResp.data);
                
                DialogUtils.showToast(this, R.drawable.icon_checked, getStringMethod(R.string.zhuce_wancheng));
            }
            break;
        default:
            super.onHttpSuccessUI(tag, result);
            break;
        }
    }

    @Override
    public String getPageName() {
        return "用户完成注册";
    }
}
