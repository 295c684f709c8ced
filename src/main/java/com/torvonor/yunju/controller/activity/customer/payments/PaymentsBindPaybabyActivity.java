/*
 * Binds an Alipay account by collecting account, real name and ID card number. The fields are
 * checked for emptiness in that order, and the first empty one gets focus, a toast and the soft
 * keyboard. When all three are filled, one bind request is sent. Success shows a toast, returns
 * RESULT_OK and finishes; failures go to the base handling.
 */
package com.torvonor.yunju.controller.activity.customer.payments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.torvonor.yunju.R;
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

public class PaymentsBindPaybabyActivity extends TorvonorBaseActivity {
    /**
     * The only request tag on this screen, matched in onHttpSuccessUI.
     */
    private final static int TAG_BIND_PAYMENTS_CODE = 0;

    @FindViewById(id = R.id.et_alipay_account)
    private ClearEditText editTextAccount;
    @FindViewById(id = R.id.et_alipay_real_name)
    private ClearEditText editTextName;
    @FindViewById(id = R.id.et_alipay_id_card)
    private ClearEditText editTextId;

    @FindViewById(id = R.id.btn_alipay_bind, click = true)
    private Button btnBind;

    @Override
    public String getPageName() {
        return "绑定支付宝";
    }

    @Override
    protected void onCreating(Bundle savedInstanceState) {
        addCenterView(R.layout.activity_payments_bind_paybaby, PaymentsBindPaybabyActivity.class);
        setTopLeftView(R.drawable.btn_left);
        setTitleString(R.string.bind_alipay_title);
    }

    @Override
    public void onHttpSuccessUI(int tag, String content) {
        switch (tag) {
            case TAG_BIND_PAYMENTS_CODE:
                final GeneralBaseRespBean response = GsonUtils.fromJsonResponse(content, GeneralBaseRespBean.class);
                if (!AppNavigator.handleErrorResponse(getBaseActivity(), response)) {
                    DialogUtils.showToast(this, R.drawable.icon_loading_success, getStringMethod(R.string.bind_alipay_success));
                    // Returning OK before finishing lets the calling screen know a binding was
                    // added.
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
        // No tag gets special failure handling; all failures go to the base class.
        super.onHttpFailedUI(tag, statusCode, content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_alipay_bind:
                final String account = editTextAccount.getText().toString().trim();
                final String realName = editTextName.getText().toString().trim();
                final String id = editTextId.getText().toString().trim();
                // The checks stop at the first empty field, so only one toast is shown and focus
                // lands on that field.
                if (TextUtils.isEmpty(account)) {
                    DialogUtils.showToast(this, 0, getStringMethod(R.string.bind_alipay_account_empty));
                    editTextAccount.requestFocus();
                    ScreenUtils.showSoftKeyboard();
                } else if (TextUtils.isEmpty(realName)) {
                    DialogUtils.showToast(this, 0, getStringMethod(R.string.bind_alipay_name_empty));
                    editTextName.requestFocus();
                    ScreenUtils.showSoftKeyboard();
                } else if (TextUtils.isEmpty(id)) {
                    DialogUtils.showToast(this, 0, getStringMethod(R.string.bind_alipay_id_empty));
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
        // type is always 3 for requests sent from this screen, alongside the three trimmed field
        // values.
        bean.type = 3;
        ApiRequests.bindPayment(this, TAG_BIND_PAYMENTS_CODE, bean);
    }
}
