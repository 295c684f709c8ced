/*
 * Collects a bank card number and asks the server whether the card is supported, both while the
 * user types and when Next is pressed. Both paths use one request method, and isClickButton
 * decides the tag. Typing replies only show the bank name or a not-supported note. Button replies
 * either open the card details page with the number and bank name or show a toast.
 * isUnClickLoading allows one typing lookup each time the text reaches six characters. When the
 * details page returns OK, this page returns OK and finishes.
 */
package com.torvonor.yunju.controller.activity.customer.payments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.request.VerifyBankCardBean;
import com.torvonor.yunju.http.response.PaymentsVerifyBankCardRespBean;
import com.torvonor.yunju.view.widget.ClearEditText;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.utils.ScreenUtils;

import unnamed.ApiRequests;
import unnamed.AppNavigator;
import unnamed.DialogUtils;
import unnamed.FormatUtils;
import unnamed.GsonUtils;

public class PaymentsBankCardNumberActivity extends TorvonorBaseActivity implements TextWatcher {
    /**
     * Request code for the card details page; onActivityResult matches it.
     */
    private final static int JUMP_TO_PAYMENTS_BANK_CARD_PAGER = 1;

    /**
     * The support tag marks lookups triggered by typing, and the click tag marks lookups triggered
     * by the Next button.
     */
    private final static int TAG_VERIFY_BANKCARD_SUPPORT_CODE = 0;
    private final static int TAG_VERIFY_BANKCARD_CLICK_CODE = 1;

    @FindViewById(id = R.id.et_bank_card_number)
    private ClearEditText editText;
    @FindViewById(id = R.id.tv_bank_card_name)
    private TextView textViewBankName;
    @FindViewById(id = R.id.tv_bank_card_support_list, click = true)
    private TextView textViewCheck;
    @FindViewById(id = R.id.btn_bank_card_next, click = true)
    private Button btnNext;

    /**
     * The number last sent for lookup, set both by typing and by the button, and handed to the
     * details page.
     */
    private String cardNumber = "";

    /**
     * Read by verifyBankCardIsSupport to choose the tag and whether to show progress; typing sets
     * it false and the button sets it true.
     */
    private boolean isClickButton;

    /**
     * True once a typing lookup has been sent for the current text of six or more characters. It
     * blocks repeat lookups until the text drops below six or the lookup fails.
     */
    private boolean isUnClickLoading;

    @Override
    public String getPageName() {
        return "添加银行卡";
    }

    @Override
    protected void onCreating(Bundle savedInstanceState) {
        addCenterView(R.layout.activity_payments_bank_card_number, PaymentsBankCardNumberActivity.class);
        setTitleString(R.string.bank_card_number_title);
        setTopLeftView(R.drawable.btn_left);
        // Typing lookups are registered with setUnShowHttpFailedTags, and onHttpFailedUI shows
        // failure UI only for the click tag, so background lookups fail silently.
        setUnShowHttpFailedTags(TAG_VERIFY_BANKCARD_SUPPORT_CODE);
        editText.addTextChangedListener(this);
    }

    @Override
    public void onHttpSuccessUI(int tag, String content) {
        switch (tag) {
            case TAG_VERIFY_BANKCARD_SUPPORT_CODE:
            case TAG_VERIFY_BANKCARD_CLICK_CODE:
                final PaymentsVerifyBankCardRespBean response = GsonUtils.fromJsonResponse(content, PaymentsVerifyBankCardRespBean.class);
                if (!AppNavigator.handleErrorResponse(getBaseActivity(), response)) {
                    // A missing or unreadable support flag is treated as unsupported.
                    final boolean isSupport = FormatUtils.getBoolean(response.data.support, false);
                    if (tag == TAG_VERIFY_BANKCARD_CLICK_CODE) {
                        if (isSupport) {
                            jumpToPaymentsBankCardPager(response.data.bankName);
                        } else {
                            DialogUtils.showToast(this, 0, getStringMethod(R.string.bank_card_not_supported));
                        }
                    } else {
                        final String bankName = isSupport ? response.data.bankName : getStringMethod(R.string.bank_card_not_supported);
                        textViewBankName.setText(bankName);
                    }
                } else {
                    // After an error response the flag is cleared, so the next keystroke with six
                    // or more characters retries the lookup.
                    isUnClickLoading = false;
                }
                break;
            default:
                super.onHttpSuccessUI(tag, content);
                break;
        }
    }

    @Override
    public void onHttpFailedUI(int tag, int statusCode, String content) {
        switch (tag) {
            case TAG_VERIFY_BANKCARD_SUPPORT_CODE:
            case TAG_VERIFY_BANKCARD_CLICK_CODE:
                if (tag == TAG_VERIFY_BANKCARD_CLICK_CODE) {
                    showHttpFailedUI(tag, statusCode, content);
                } else {
                    // A failed typing lookup clears the flag so the next change can retry.
                    isUnClickLoading = false;
                }
                break;
            default:
                super.onHttpFailedUI(tag, statusCode, content);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bank_card_next:
                // The number is trimmed before checking, so input of only spaces counts as empty.
                cardNumber = editText.getText().toString().trim();
                if (TextUtils.isEmpty(cardNumber)) {
                    DialogUtils.showToast(this, 0, getStringMethod(R.string.bank_card_number_empty));
                    editText.requestFocus();
                    ScreenUtils.showSoftKeyboard();
                } else {
                    isClickButton = true;
                    verifyBankCardIsSupport(cardNumber);
                }
                break;
            case R.id.tv_bank_card_support_list:
                jumpToSupportBankCardPager();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case JUMP_TO_PAYMENTS_BANK_CARD_PAGER:
                if (resultCode == Activity.RESULT_OK) {
                    // Returns OK to whichever screen opened this one and closes it, so the flow
                    // ends in one step.
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    // ------------------------------------------------ others

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For example, typing "123456" sends one lookup, and a seventh digit sends none. Deleting
        // back to five characters clears the bank name and allows the next lookup.
        if (!TextUtils.isEmpty(s) && s.length() >= 6) {
            if (!isUnClickLoading) {
                isUnClickLoading = true;
                isClickButton = false;
                cardNumber = editText.getText().toString().trim();
                verifyBankCardIsSupport(cardNumber);
            }
        } else if (isUnClickLoading) {
            isUnClickLoading = false;
            textViewBankName.setText("");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    // -------------------------------------------------------- jump actions

    private void jumpToPaymentsBankCardPager(String bankName) {
        final Intent intent = new Intent(this, PaymentsBankCardActivity.class);
        // The card number comes from the field, not the reply, and is the number the lookup was
        // sent with.
        intent.putExtra("key_get_the_bank_card_number", this.cardNumber);
        intent.putExtra("key_get_the_bank_card_name", bankName);
        startActivityForResult(intent, JUMP_TO_PAYMENTS_BANK_CARD_PAGER);
    }

    private void jumpToSupportBankCardPager() {
        startActivity(new Intent(this, SupportBankCardActivity.class));
    }

    // -------------------------------------------------------------- phone actions

    /**
     * 判断银行卡是否支持
     */
    private void verifyBankCardIsSupport(String bankno) {
        // Progress is shown only for button lookups, so typing is not interrupted by a loading
        // indicator.
        if (isClickButton) {
            showProgress();
        }
        final VerifyBankCardBean bean = new VerifyBankCardBean();
        bean.bankno = bankno;
        ApiRequests.getBankName(this, isClickButton ? TAG_VERIFY_BANKCARD_CLICK_CODE : TAG_VERIFY_BANKCARD_SUPPORT_CODE, bean);
    }
}
