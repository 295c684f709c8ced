/*
 * Collects the amount to withdraw and checks it before the user chooses where the money goes. The
 * available balance comes from an intent extra, or from the saved bundle after recreation, and the
 * minimum amount comes from CacheStore. The withdrawal way shown is the label PaymentsWaysActivity
 * cached on the last withdrawal. A valid amount opens PaymentsWaysActivity in withdrawal mode, and
 * when that page returns RESULT_OK this page passes RESULT_OK back and closes.
 */
package com.torvonor.yunju.controller.activity.customer.payments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.controller.dialog.PasswordDialog.OnCompletedPasswordListener;
import com.torvonor.yunju.view.widget.ClearEditText;

import java.text.MessageFormat;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.utils.ScreenUtils;

import unnamed.DialogUtils;
import unnamed.FormatUtils;
import unnamed.DecimalInputUtils;
import unnamed.CacheStore;

public class PaymentsWithdrawlsActivity extends TorvonorBaseActivity
        implements OnCompletedPasswordListener {

    public static final String KEY_GET_THE_TOTAL_MONEY = "key_get_the_total_money";
    private static final int JUMP_TO_PAYMENTS_WAYS_PAGER = 1;
    @FindViewById(id = R.id.tv_withdraw_way)
    private TextView textViewWays;
    @FindViewById(id = R.id.rly_withdraw_way, click = true)
    private RelativeLayout rlyWays;
    @FindViewById(id = R.id.tv_withdraw_available)
    private TextView textViewHaveMoney;
    @FindViewById(id = R.id.et_withdraw_money)
    private ClearEditText editTextMoney;
    @FindViewById(id = R.id.tv_withdraw_time)
    private TextView textViewTime;
    @FindViewById(id = R.id.btn_withdraw_next, click = true)
    private Button btnNext;
    /**
     * haveMoney is the balance the amount may not exceed. minCrashMoney is the lower limit;
     * onCreating passes 0 as its parse default.
     */
    private float haveMoney, minCrashMoney;

    @Override
    protected void onCreating(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            haveMoney = getIntent().getFloatExtra(KEY_GET_THE_TOTAL_MONEY, 0);
        } else {
            haveMoney = savedInstanceState.getFloat(KEY_GET_THE_TOTAL_MONEY);
        }
        minCrashMoney = FormatUtils.getFloat(CacheStore.getPaymentsWithdrawlMoney(), 0);
        addCenterView(R.layout.activity_payments_withdrawls, PaymentsWithdrawlsActivity.class);
        setTitleString(R.string.withdraw_title);
        setTopLeftView(R.drawable.btn_left);
        initView();
    }

    private void initView() {
        textViewWays.setText(CacheStore.getPaymentsGetName());
        // MessageFormat renders the float with locale number formatting, so 1234.5 shows as
        // 1,234.5 in an English locale.
        textViewHaveMoney.setText(MessageFormat.format(getStringMethod(R.string.withdraw_available), haveMoney));
        DecimalInputUtils.setMaxDecimals(editTextMoney, 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_withdraw_next:
                onClickNextButtonEvent();
                break;
            // Tapping the way row does nothing; the way is chosen on the next page.
            case R.id.rly_withdraw_way:
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    // 跳转到提现方式页面
    private void jumpToPaymentsWaysPager(String numberMoney) {
        Intent itt = new Intent(this, PaymentsWaysActivity.class);
        itt.putExtra(PaymentsWaysActivity.KEY_SET_PAY_OR_WITHDRAWL, 2);
        itt.putExtra(PaymentsWaysActivity.KEY_GET_THE_INPUT_MONEY, numberMoney);
        startActivityForResult(itt, JUMP_TO_PAYMENTS_WAYS_PAGER);
    }

    /**
     * 点击下一步事件
     */
    private void onClickNextButtonEvent() {
        // The checks run in order and stop at the first failure: input that parses to 0 or less
        // (empty, zero, negative or unparsable), below the minimum, above the fixed cap of 5000,
        // then above the balance. With a balance of 300 and a minimum of 100, "50" hits the
        // minimum, "6000" the cap, "400" the balance check, and "200" proceeds.
        String moneyString = editTextMoney.getText().toString().trim();
        if (FormatUtils.getFloat(moneyString, 0) <= 0) {
            DialogUtils.showToast(this, 0, getStringMethod(R.string.withdraw_amount_empty));
            editTextMoney.requestFocus();
            ScreenUtils.showSoftKeyboard();
        } else if (FormatUtils.getFloat(moneyString, 0) < minCrashMoney) {
            DialogUtils.showToast(this, 0,
                    MessageFormat.format(getStringMethod(R.string.withdraw_amount_min), minCrashMoney));
        } else if (FormatUtils.getFloat(moneyString, 0) > 5000) {
            DialogUtils.showToast(this, 0,
                    MessageFormat.format(getStringMethod(R.string.withdraw_amount_max), 5000));
        } else if (FormatUtils.getFloat(moneyString, 0) > haveMoney) {
            DialogUtils.showToast(this, 0, getStringMethod(R.string.withdraw_over_balance));
        } else {
            // The trimmed text is passed on as typed, and PaymentsWaysActivity converts it to fen.
            jumpToPaymentsWaysPager(moneyString);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case JUMP_TO_PAYMENTS_WAYS_PAGER:
                // A ways page that returns without RESULT_OK leaves this page open for a new
                // amount; success closes it with RESULT_OK.
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onCompleted(String keyWord, int type) {

    }

    @Override
    public void onSaveInstanceStating(Bundle outState) {
        // Only the balance is written here; the minimum is read from CacheStore again in
        // onCreating.
        outState.putFloat(KEY_GET_THE_TOTAL_MONEY, haveMoney);
    }


    @Override
    public String getPageName() {
        return "提现";
    }
}
