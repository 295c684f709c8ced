package com.torvonor.yunju.controller.activity.customer.payments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.request.PaymentsBindBean;
import com.torvonor.yunju.http.response.GeneralBaseRespBean;
import com.torvonor.yunju.view.widget.ClearEditText;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.utils.ScreenUtils;

import unnamed.ApiRequests;
import unnamed.AppNavigator;
import unnamed.DialogUtils;
import unnamed.GsonUtils;

/**
 * Binds an Alipay account using the account, real name and ID card number, and returns RESULT_OK
 * so the caller reloads.
 */
public class PaymentsBindPaybabyActivity extends TorvonorBaseActivity {
    private final static int TAG_BIND_PAYMENTS_CODE = 0;

    @FindViewById(id = 2131296787)
    private ClearEditText editTextAccount;
    @FindViewById(id = 2131296789)
    private ClearEditText editTextName;
    @FindViewById(id = 2131296791)
    private ClearEditText editTextId;

    @FindViewById(id = 2131296792, click = true)
    private Button btnBind;

    @Override
    public String getPageName() {
        return "绑定支付宝";
    }

    @Override
    protected void onCreating(Bundle savedInstanceState) {
        addCenterView(2130903132, PaymentsBindPaybabyActivity.class);
        setTopLeftView(2130837596);
        setTitleString(2131427806);
    }

    @Override
    public void onHttpSuccessUI(int tag, String content) {
        switch (tag) {
            case TAG_BIND_PAYMENTS_CODE:
                final GeneralBaseRespBean response = GsonUtils.fromJsonResponse(content, GeneralBaseRespBean.class);
                if (!AppNavigator.handleErrorResponse(getBaseActivity(), response)) {
                    DialogUtils.showToast(this, 2130837801, getStringMethod(2131427802));
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
            default:
                super.onHttpSuccessUI(tag, content);
                break;
        }
    }

    @Override
    public void onHttpFailedUI(int tag, int statusCode, String content) {
        super.onHttpFailedUI(tag, statusCode, content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131296792:
                final String account = editTextAccount.getText().toString().trim();
                final String realName = editTextName.getText().toString().trim();
                final String id = editTextId.getText().toString().trim();
                // The fields are checked in on-screen order; the first empty one gets the focus
                // and the keyboard so it can be filled in directly.
                if (TextUtils.isEmpty(account)) {
                    DialogUtils.showToast(this, 0, getStringMethod(2131427803));
                    editTextAccount.requestFocus();
                    ScreenUtils.showSoftKeyboard();
                } else if (TextUtils.isEmpty(realName)) {
                    DialogUtils.showToast(this, 0, getStringMethod(2131427804));
                    editTextName.requestFocus();
                    ScreenUtils.showSoftKeyboard();
                } else if (TextUtils.isEmpty(id)) {
                    DialogUtils.showToast(this, 0, getStringMethod(2131427805));
                    editTextId.requestFocus();
                    ScreenUtils.showSoftKeyboard();
                } else {
                    postBindPayments(account, realName, id);
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    // -------------------------------------------------------------- phone actions

    /**
     * 提交绑定支付宝操作
     */
    private void postBindPayments(String account, String realName, String id) {
        showProgress();
        final PaymentsBindBean bean = new PaymentsBindBean();
        bean.account = account;
        bean.realName = realName;
        bean.identityCard = id;
        // Type 3 marks this binding as an Alipay account for the bind request.
        bean.type = 3;
        ApiRequests.bindPayment(this, TAG_BIND_PAYMENTS_CODE, bean);
    }
}
