package com.torvonor.yunju.controller.activity.customer.payments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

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
import unnamed.PaymentsBankCardDismissListener;

/**
 * 绑定银行卡第二步：显示卡号和银行，填写持卡人姓名和身份证号后绑定（类型5），成功返回RESULT_OK。
 */
public class PaymentsBankCardActivity extends TorvonorBaseActivity {

    public static final String KEY_GET_THE_BANK_CARD_NUMBER = "key_get_the_bank_card_number";
    public static final String KEY_GET_THE_BANK_CARD_NAME = "key_get_the_bank_card_name";

    private static final int TAG_BIND_BANK_CARD_CODE = 0;

    @FindViewById(id = R.id.tv_bank_card_bank_name)
    private TextView textViewBankName;
    @FindViewById(id = R.id.tv_bank_card_card_number)
    private TextView textViewCardNumber;
    @FindViewById(id = R.id.et_bank_card_real_name)
    private ClearEditText editTextName;
    @FindViewById(id = R.id.et_bank_card_id_card)
    private ClearEditText editTextId;
    @FindViewById(id = R.id.iv_bank_card_holder_tips, click = true)
    private View viewHolderTips;
    @FindViewById(id = R.id.btn_bank_card_bind, click = true)
    private Button btnBind;

    private String cardNumber = "";
    private String bankName = "";

    @Override
    public String getPageName() {
        return "填写持卡人信息";
    }

    @Override
    protected void onCreating(Bundle savedInstanceState) {
        Bundle bundle = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;
        if (bundle != null) {
            cardNumber = bundle.getString(KEY_GET_THE_BANK_CARD_NUMBER);
            bankName = bundle.getString(KEY_GET_THE_BANK_CARD_NAME);
        }
        addCenterView(R.layout.activity_payments_bank_card, PaymentsBankCardActivity.class);
        setTopLeftView(R.drawable.btn_top_back_selector);
        setTitleString(R.string.bank_card_number_title);
        textViewBankName.setText(bankName);
        textViewCardNumber.setText(cardNumber);
    }

    @Override
    public void onSaveInstanceStating(Bundle outState) {
        outState.putString(KEY_GET_THE_BANK_CARD_NUMBER, cardNumber);
        outState.putString(KEY_GET_THE_BANK_CARD_NAME, bankName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_bank_card_holder_tips:
                DialogUtils.showMessageDialog(this, getStringMethod(R.string.dialog_title_tips),
                        "为了您的资金安全，只能绑定持卡人本人的银行卡。", getStringMethod(R.string.i_know),
                        new PaymentsBankCardDismissListener(this));
                break;
            case R.id.btn_bank_card_bind:
                final String realName = editTextName.getText().toString().trim();
                final String id = editTextId.getText().toString().trim();
                if (TextUtils.isEmpty(realName)) {
                    DialogUtils.showToast(this, 0, getStringMethod(R.string.bind_alipay_name_empty));
                    editTextName.requestFocus();
                    ScreenUtils.showSoftKeyboard();
                } else if (TextUtils.isEmpty(id)) {
                    DialogUtils.showToast(this, 0, getStringMethod(R.string.bind_alipay_id_empty));
                    editTextId.requestFocus();
                    ScreenUtils.showSoftKeyboard();
                } else {
                    postBindBankCard(realName, id);
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /** 提交绑定银行卡 */
    private void postBindBankCard(String realName, String id) {
        showProgress();
        final PaymentsBindBean bean = new PaymentsBindBean();
        bean.account = cardNumber;
        bean.realName = realName;
        bean.identityCard = id;
        // 类型5: 银行卡
        bean.type = 5;
        ApiRequests.bindPayment(this, TAG_BIND_BANK_CARD_CODE, bean);
    }

    @Override
    public void onHttpSuccessUI(int tag, String content) {
        switch (tag) {
            case TAG_BIND_BANK_CARD_CODE:
                final GeneralBaseRespBean response = GsonUtils.fromJsonResponse(content, GeneralBaseRespBean.class);
                if (!AppNavigator.handleErrorResponse(getBaseActivity(), response)) {
                    DialogUtils.showToast(this, R.drawable.icon_loading_success, "银行卡绑定成功");
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
            default:
                super.onHttpSuccessUI(tag, content);
                break;
        }
    }
}
