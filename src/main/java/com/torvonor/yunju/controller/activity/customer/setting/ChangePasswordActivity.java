/*
 * Lets a signed-in user choose a new password, checked against the old one. The old password
 * arrives as an intent extra and is kept across recreation through the saved-state bundle. onClick
 * validates the two input fields in order, and only when every check passes does updatePassword
 * send the old and new password under TAG_UPDATE_PASSWORD_CODE. The reply comes back through
 * onHttpSuccessUI with that tag. When handleErrorResponse does not flag it as an error, a success
 * toast shows and the session is ended so the user signs in again.
 */
package com.torvonor.yunju.controller.activity.customer.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.request.UpdatePasswordBean;
import com.torvonor.yunju.http.response.GeneralBaseRespBean;
import com.torvonor.yunju.view.widget.ClearEditText;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.utils.ScreenUtils;

import unnamed.ApiRequests;
import unnamed.DialogUtils;
import unnamed.GsonUtils;
import unnamed.AppNavigator;
import unnamed.UserSessionManager;

/**
 * ClassName: ChangePasswordActivity <br/>
 * Function: 修改密码 <br/>
 */
public class ChangePasswordActivity extends TorvonorBaseActivity {

    /**
     * key_get_the_password:从上一个页面传递过来的旧密码
     */
    public static final String KEY_GET_THE_PASSWORD = "key_get_the_password";

    /**
     * TAG_UPDATE_PASSWORD_CODE:修改密码时的标签
     */
    private static final int TAG_UPDATE_PASSWORD_CODE = 1;

    /**
     * editTextNewPwd:新密码输入框
     */
    @FindViewById(id = R.id.edittext_new_pwd)
    private ClearEditText editTextNewPwd;

    /**
     * editTextNewPwdAgain:重复新密码输入框
     */
    @FindViewById(id = R.id.edittext_new_pwd_again)
    private ClearEditText editTextNewPwdAgain;

    /**
     * button:确定修改按钮
     */
    @FindViewById(id = R.id.button)
    private Button btnSure;

    //旧密码，从上一个页面传递过来
    private String password = "";

    @Override
    public String getPageName() {
        // Fixed page name given to the base class; it is a literal here, not a string resource.
        return "\u4fee\u6539\u5bc6\u7801";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button://更改密码
                // Both inputs are trimmed, so leading or trailing spaces never become part of the
                // password and an entry of only spaces counts as empty.
                String str_edittext_new_pwd = editTextNewPwd.getText().toString().trim();
                String str_edittext_new_pwd_again = editTextNewPwdAgain.getText().toString().trim();
                // Checks run in a fixed order and stop at the first failure: empty new password,
                // new equal to old, empty repeat, then repeat differing from new. Each failure
                // shows a toast, focuses the field that needs correcting and raises the keyboard.
                if (TextUtils.isEmpty(str_edittext_new_pwd))
                {
                    DialogUtils.showToast(this, 0, getStringMethod(R.string.error_msg_25));
                    editTextNewPwd.requestFocus();
                    ScreenUtils.showSoftKeyboard();
                }
                else if (str_edittext_new_pwd.equals(password))
                {
                    DialogUtils.showToast(this, 0, getStringMethod(R.string.error_msg_26));
                    editTextNewPwd.requestFocus();
                    ScreenUtils.showSoftKeyboard();
                }
                else if (TextUtils.isEmpty(str_edittext_new_pwd_again))
                {
                    DialogUtils.showToast(this, 0, getStringMethod(R.string.error_msg_27));
                    editTextNewPwdAgain.requestFocus();
                    ScreenUtils.showSoftKeyboard();
                }
                else if (!str_edittext_new_pwd.equals(str_edittext_new_pwd_again))
                {
                    DialogUtils.showToast(this, 0, getStringMethod(R.string.error_msg_24));
                    editTextNewPwdAgain.requestFocus();
                    ScreenUtils.showSoftKeyboard();
                }
                else
                {
                    // Both fields are equal at this point, so passing the repeat value is the same
                    // as passing the new one.
                    updatePassword(str_edittext_new_pwd_again);
                }
                break;
            default:
                // Clicks on any other view are passed on to the base class.
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onCreating(Bundle savedInstanceState) {
        // A fresh start reads the old password from the launching intent. After recreation it
        // comes from the bundle written in onSaveInstanceStating, so the "new equals old" check in
        // onClick still has it.
        if (savedInstanceState == null)
        {
            password = getIntent().getStringExtra(KEY_GET_THE_PASSWORD);
        }
        else
        {
            password = savedInstanceState.getString(KEY_GET_THE_PASSWORD);
        }
        // The click listener is set only after the layout is added, because btnSure is the
        // R.id.button view from that layout.
        addCenterView(R.layout.activity_changepassword, ChangePasswordActivity.class);
        setTitleString(R.string.personal_settings_10);
        setTopLeftView(R.drawable.topbar_back_selctor_nothing);
        btnSure.setOnClickListener(this);
    }

    @Override
    public void onSaveInstanceStating(Bundle outState) {
        // Saves the old password under the same key, so a recreated activity takes the restore
        // branch in onCreating.
        outState.putString(KEY_GET_THE_PASSWORD, password);
    }

    @Override
    public void onHttpSuccessUI(int tag, String response) {
        switch (tag) {
            case TAG_UPDATE_PASSWORD_CODE://修改密码
                // Only a reply that handleErrorResponse does not treat as an error leads to the
                // toast and logout. In the error case nothing further happens here.
                GeneralBaseRespBean baseRespBean = GsonUtils.fromJsonResponse(response, GeneralBaseRespBean.class);
                if (!AppNavigator.handleErrorResponse(getBaseActivity(), baseRespBean))
                {
                    DialogUtils.showToast(this, R.drawable.icon_success, getStringMethod(R.string.success_msg_2));
                    // Ends the session right after the change, sending the user back to login.
                    UserSessionManager.logoutAndGoToLogin(this);
                }
                break;
            default:
                super.onHttpSuccessUI(tag, response);
                break;
        }
    }

    @Override
    public void onHttpFailedUI(int tag, int httpStatusCode, String errorMsg) {
        // There is no tag-specific failure handling, so a failed update goes to the base class.
        super.onHttpFailedUI(tag, httpStatusCode, errorMsg);
    }

    /**
     * @param str_edittext_new_pwd_again update password:修改密码<br/> <br/>
     */
    private void updatePassword(String str_edittext_new_pwd_again) {
        // Progress is shown before the request is sent. The request pairs the old password from
        // the intent with the validated new one, and the reply is matched by
        // TAG_UPDATE_PASSWORD_CODE.
        showProgress();
        UpdatePasswordBean updatePasswordBean = new UpdatePasswordBean();
        updatePasswordBean.password = password;
        updatePasswordBean.newpassword = str_edittext_new_pwd_again;
        ApiRequests.updatePassword(this, TAG_UPDATE_PASSWORD_CODE, updatePasswordBean);
    }

}
