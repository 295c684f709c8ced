/*
 * Payment settings screen with two entries, each opening another screen. Changing the pay password
 * opens PaymentsPasswordActivity with an entrance value of 2. Recovering it opens
 * VerifyCustomerActivity with a title string. Both views are registered for clicks through their
 * annotations and routed in onClick, and other clicks go to the base class.
 */
package com.torvonor.yunju.controller.activity.customer.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.VerifyCustomerActivity;
import com.torvonor.yunju.controller.activity.customer.payments.PaymentsPasswordActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

import quabelia.architecture.annotation.FindViewById;

/**
 * ClassName: SettingPaymentsActivity<br/>
 * Function: 支付设置页面<br/>
 */
public class SettingPaymentsActivity extends TorvonorBaseActivity {

	/**
	 * textViewChange:修改支付密码
	 */
	@FindViewById(id = R.id.textView_change, click = true)
	private TextView textViewChange;

	/**
	 * textViewFind:找回支付密码
	 */
	@FindViewById(id = R.id.textView_find, click = true)
	private TextView textViewFind;

	@Override
	public String getPageName() {
		return "\u652f\u4ed8\u8bbe\u7f6e";
	}

	@Override
	protected void onCreating(Bundle savedInstanceState) {
		addCenterView(R.layout.activity_setting_payments, SettingPaymentsActivity.class);
		setTitleString(R.string.set_of_payment_1);
		setTopLeftView(R.drawable.topbar_back_selctor_nothing);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textView_change://修改支付密码
			jumpToPaymentsPasswordPager();//跳转到修改或找回支付密码页面
			break;
		case R.id.textView_find://找回支付密码
			jumpToVerifyCustomerPager();//跳转到验证客户页面
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	/**
	 * jumpToPaymentsPasswordPager:跳转到修改或找回支付密码页面<br/>
	 * <br/>
	 */
	private void jumpToPaymentsPasswordPager() {
		Intent intent = new Intent(this, PaymentsPasswordActivity.class);
		// Passes the integer 2 under a literal key, so the receiving screen must read it under
		// that same string.
		intent.putExtra("key_get_the_entrance", 2);
		startActivity(intent);
	}

	/**
	 * jumpToVerifyCustomerPager:跳转到验证客户页面<br/>
	 * <br/>
	 */
	private void jumpToVerifyCustomerPager() {
		Intent intent = new Intent(this, VerifyCustomerActivity.class);
		// Uses a different title resource than the verification entry in SettingInfosActivity, so
		// the same verification screen shows a title for this entry.
		intent.putExtra("key_get_the_title", getStringMethod(R.string.set_of_payment_4));
		startActivity(intent);
	}
	
}
