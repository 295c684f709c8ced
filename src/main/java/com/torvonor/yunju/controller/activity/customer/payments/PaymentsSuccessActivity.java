/*
 * Shows a confirmation screen after a top-up or withdrawal request. The operation type, the amount
 * text and the account text come from intent extras on a first start, or from the saved bundle
 * after recreation, and onSaveInstanceStating writes them back under the same keys. initView then
 * picks the labels from the type. Leaving through finish() always reports RESULT_OK, and
 * PaymentsWaysActivity closes itself on that return.
 */
package com.torvonor.yunju.controller.activity.customer.payments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

import quabelia.architecture.annotation.FindViewById;

public class PaymentsSuccessActivity extends TorvonorBaseActivity {

    /**
     * Extra and bundle key for the operation type. 2 selects the withdrawal texts and any other
     * value selects the top-up texts; a missing extra defaults to 1.
     */
    public static final String KEY_SET_PAY_OR_WITHDRAWL = "key_set_pay_or_withdrawl";
    public static final String KEY_SET_THE_MONEY_NUMBER = "key_set_the_money_number";
    public static final String KEY_SET_THE_USE_ACCOUNT = "key_set_the_use_account";
    @FindViewById(id = R.id.tv_success_tips)
    private TextView textViewTips;
    @FindViewById(id = R.id.tv_success_way_label)
    private TextView textViewWays;
    @FindViewById(id = R.id.tv_success_way_name)
    private TextView textViewWaysName;
    @FindViewById(id = R.id.tv_success_money_label)
    private TextView textViewMoney;
    @FindViewById(id = R.id.tv_success_money)
    private TextView textViewMoneyHow;
    @FindViewById(id = R.id.btn_success_done, click = true)
    private Button btnDown;

    private String paymentsMoney = "";
    private String paymentsAccount = "";
    private int paymentsType;


    @Override
    protected void onCreating(Bundle savedInstanceState) {
        // The three fields must be filled before initView runs, because it reads all of them.
        if (savedInstanceState == null) {
            paymentsType = getIntent().getIntExtra(KEY_SET_PAY_OR_WITHDRAWL, 1);
            paymentsMoney = getIntent().getStringExtra(KEY_SET_THE_MONEY_NUMBER);
            paymentsAccount = getIntent().getStringExtra(KEY_SET_THE_USE_ACCOUNT);
        } else {
            paymentsType = savedInstanceState.getInt(KEY_SET_PAY_OR_WITHDRAWL);
            paymentsMoney = savedInstanceState.getString(KEY_SET_THE_MONEY_NUMBER);
            paymentsAccount = savedInstanceState.getString(KEY_SET_THE_USE_ACCOUNT);
        }
        addCenterView(R.layout.activity_payments_success, PaymentsSuccessActivity.class);
        setTopLeftView(R.drawable.btn_left);
        initView();
    }


    private void initView() {
        String moneyString = "", waysString = "";
        // All four labels start as the top-up strings and both value texts start empty, so type 1
        // or any unknown type shows only labels. Only type 2 swaps in the withdrawal labels and
        // fills the account and amount values, for example the currency-prefixed amount and
        // account label that PaymentsWaysActivity passes.
        int titleString = R.string.payments_success_title_recharge, tipsString = R.string.payments_success_tips_recharge,
                waysString_1 = R.string.payments_success_way_recharge, moneyString_1 = R.string.payments_success_money_recharge;
        switch (paymentsType) {
            case 2:
                titleString = R.string.payments_success_title_withdraw;
                tipsString = R.string.payments_success_tips_withdraw;
                waysString_1 = R.string.payments_success_way_withdraw;
                moneyString_1 = R.string.payments_success_money_withdraw;
                waysString = paymentsAccount;
                moneyString = paymentsMoney;
                break;
        }
        setTitleString(titleString);
        textViewTips.setText(tipsString);
        textViewWays.setText(waysString_1);
        textViewMoney.setText(moneyString_1);

        textViewWaysName.setText(waysString);
        textViewMoneyHow.setText(moneyString);
    }


    @Override
    public void onSaveInstanceStating(Bundle outState) {
        outState.putInt(KEY_SET_PAY_OR_WITHDRAWL, paymentsType);
        outState.putString(KEY_SET_THE_MONEY_NUMBER, paymentsMoney);
        outState.putString(KEY_SET_THE_USE_ACCOUNT, paymentsAccount);
    }


    @Override
    public void finish() {
        // Setting the result here rather than in onClick covers every exit that goes through
        // finish(), including the done button.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_success_done:
                finish();
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    public String getPageName() {
        // This tests for type 1, so any other type is reported with the withdrawal-request name.
        return paymentsType == 1 ? "充值成功" : "提现申请成功";
    }
}
