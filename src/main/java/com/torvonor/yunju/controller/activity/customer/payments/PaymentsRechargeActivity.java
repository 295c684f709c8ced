/*
 * Collects a whole-number recharge amount, checks that it is above 0 and at most 5000, and passes
 * it on to the payment-method screen. Child screens started for a result close this one with
 * RESULT_OK when they report success, so a finished recharge returns straight to this screen's
 * caller.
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
import com.torvonor.yunju.view.widget.ClearEditText;

import java.text.MessageFormat;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.utils.ScreenUtils;

import unnamed.DialogUtils;
import unnamed.FormatUtils;
import unnamed.DecimalInputUtils;
import unnamed.CacheStore;

/**
 * <p>
 * 充值
 *
 */
public class PaymentsRechargeActivity extends TorvonorBaseActivity {

	/** 跳到成功界面 */
	private static final int JUMP_TO_SUCCESS_PAGER = 1;
	/** 跳到充值方式界面 */
	private static final int JUMP_TO_PAYMENTS_WAYS_PAGER = 2;

	@FindViewById(id = R.id.editText_money)
	private ClearEditText editTextMoney;
	@FindViewById(id = R.id.relativeLayout_ways, click = true)
	private RelativeLayout rlyWays;
	@FindViewById(id = R.id.textView_ways)
	private TextView textViewWays;
	@FindViewById(id = R.id.button_next, click = true)
	private Button btnNext;

	@Override
	protected void onCreating(Bundle savedInstanceState) {
		addCenterView(R.layout.activity_payment_recharge, PaymentsRechargeActivity.class);
		setTitleString(R.string.payments_title_recharge);
		setTopLeftView(R.drawable.aciton_bar_back_normal);

		initView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.relativeLayout_ways:
				break;

			case R.id.button_next:
				onClickNextButtonEvent();
				break;

			default:
				super.onClick(v);
				break;
		}
	}

    @Override
    public String getPageName() {
        return "充值";
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case JUMP_TO_SUCCESS_PAGER:
			case JUMP_TO_PAYMENTS_WAYS_PAGER:
				// Only success is passed up. A cancelled child leaves this screen open with its
				// input intact.
				if (resultCode == RESULT_OK) {
					setResult(RESULT_OK);
					finish();
				}
				break;

			default:
				break;
		}
	}

	private void initView() {
		// Shows the payment-method name held in CacheStore.
		textViewWays.setText(CacheStore.getPaymentsSetName());
		// No decimals are allowed, so the amount is entered as a whole number.
		DecimalInputUtils.setMaxDecimals(editTextMoney, 0);
	}

	/** 点击下一步按钮事件 */
	private void onClickNextButtonEvent() {
		String money = editTextMoney.getText().toString().trim();

		// Empty or unparsable text reads as 0 and is rejected here, just like a typed 0.
		if (FormatUtils.getFloat(money, 0) <= 0) {
			DialogUtils.showToast(this, 0, getStringMethod(R.string.main_toast_mustLargerZero));
            editTextMoney.requestFocus();
            ScreenUtils.showSoftKeyboard();
        } else if (FormatUtils.getFloat(money, 0) > 5000) {
            DialogUtils.showToast(this, 0, MessageFormat.format(
                    getStringMethod(R.string.payments_toast_inputRechargeTooLarge),
                    5000));
            editTextMoney.requestFocus();
            ScreenUtils.showSoftKeyboard();
		} else {
			// The trimmed text, not the parsed number, is what gets sent on.
			jumpToPaymentsWaysPager(money);
		}
	}

	/** 跳到充值成功跳转接口 */
	protected void jumpToPaymentsSuccessPager() {
		Intent intent = new Intent(this, PaymentsSuccessActivity.class);
		// The same value 1 for key_set_pay_or_withdrawl is sent to both child screens.
		intent.putExtra("key_set_pay_or_withdrawl", 1);
		startActivityForResult(intent, JUMP_TO_SUCCESS_PAGER);
	}

	/** 跳到支付方式页面 */
	private void jumpToPaymentsWaysPager(String money) {
		Intent intent = new Intent(this, PaymentsWaysActivity.class);
		intent.putExtra("key_set_pay_or_withdrawl", 1);
		intent.putExtra("key_get_the_input_money", money);
		startActivityForResult(intent, JUMP_TO_PAYMENTS_WAYS_PAGER);
    }
}
