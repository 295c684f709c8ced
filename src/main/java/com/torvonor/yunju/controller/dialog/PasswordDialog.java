/*
 * Asks for the payment password in a dialog, checks it with the server, and reports the amount and
 * type to a listener once the check passes. show(String) clears the input, stores and displays the
 * amount, then opens the dialog. When the PasswordEditText reports a complete password,
 * onCompleted sends the check request. A failed request or an error reply clears the input for
 * another try and keeps the dialog open. A passing reply calls the listener with the stored money
 * and type, then closes the dialog.
 */
package com.torvonor.yunju.controller.dialog;

import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseDialog;
import com.torvonor.yunju.http.request.PaymentsPasswordBean;
import com.torvonor.yunju.http.response.GeneralBaseRespBean;
import com.torvonor.yunju.view.widget.PasswordEditText;

import quabelia.architecture.annotation.FindViewById;

import unnamed.ApiRequests;
import unnamed.GsonUtils;
import unnamed.FormatUtils;
import unnamed.AppNavigator;

public class PasswordDialog extends TorvonorBaseDialog implements
		PasswordEditText.OnPasswordEditTextListener {

	@FindViewById(id = R.id.edit)
	private PasswordEditText editTextPassword;
	@FindViewById(click = true, id = R.id.imageview_closed)
	private ImageView imageViewClosed;
	@FindViewById(id = R.id.tv_title)
	private TextView textViewTitle;
	@FindViewById(id = R.id.tv_money)
	private TextView textViewMoney;
	@FindViewById(id = R.id.tv_type)
	private TextView textViewType;

	/**
	 * 1 and 2 each pick a label in the constructor; any other value keeps the layout text. The
	 * value is returned unchanged to the listener.
	 */
	private int type;
	/**
	 * Amount stored by show(String); it stays empty until then and is returned unchanged to the
	 * listener.
	 */
	private String money = "";
	private static final int TAG_POST_VERIFY_PASSWORD_CODE = 1;
	private PasswordDialog.OnCompletedPasswordListener onCompletedPasswordListener;

	public PasswordDialog(TorvonorBaseActivity context, int type) {
		super(context);
		this.onCreate(R.style.dialog_password);
		// The keyboard is shown as soon as the dialog opens, and the window resizes so the
		// keyboard does not cover the password row.
		this.getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE); 
		this.addCenterView(R.layout.dialog_verify_password, PasswordDialog.class);
		this.hideTopView();
		this.setBackGroundColor(R.color.text_main);
		this.type = type;
		switch (type) {
		case 1:
			textViewType.setText(R.string.balance_type_money_back);
			break;

		case 2:
			textViewType.setText(R.string.balance_type_integral_back);
			break;
		}
		// From here on, the password field calls onCompleted and onDeleted on this dialog.
		editTextPassword.setOnPasswordEditTextListener(this);
	}

	private void clearPassword() {
		editTextPassword.clearPasswordValue();
	}

	/**
	 * 校验支付密码
	 */
	private void postVerifyPaymentsPassword(String password) {
		showProgress();
		PaymentsPasswordBean paymentsPasswordBean = new PaymentsPasswordBean();
		// The password is sent as entered, in the pwd field of the request bean.
		paymentsPasswordBean.pwd = password;
		ApiRequests.checkPaymentPassword(this, TAG_POST_VERIFY_PASSWORD_CODE,
				paymentsPasswordBean);
	}

	@Override
	public String getPageName() {
		return "支付密码";
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imageview_closed:
			dismiss();
			break;

		default:
			super.onClick(view);
			break;
		}
	}

	@Override
	public void onCompleted(String password) {
		postVerifyPaymentsPassword(password);
	}

	/**
	 * Deleting characters triggers nothing; a request is sent only for a complete password.
	 */
	@Override
	public void onDeleted(String password) {

	}

	@Override
	public void onHttpFailedUI(int tag, int statusCode, String response) {
		switch (tag) {
		case TAG_POST_VERIFY_PASSWORD_CODE:
			clearPassword();
			break;

		default:
			super.onHttpFailedUI(tag, statusCode, response);
			break;
		}
	}

	@Override
	public void onHttpSuccessUI(int tag, String response) {
		switch (tag) {
		case TAG_POST_VERIFY_PASSWORD_CODE:
			GeneralBaseRespBean generalBaseRespBean = GsonUtils
					.fromJsonResponse(response, GeneralBaseRespBean.class);
			if (AppNavigator.handleErrorResponse(getBaseActivity(),
					generalBaseRespBean)) {
				clearPassword();
				return;
			}
			// The listener is optional and is called before the dialog closes.
			if (onCompletedPasswordListener != null) {
				onCompletedPasswordListener.onCompleted(money, type);
			}
			dismiss();
			break;

		default:
			super.onHttpSuccessUI(tag, response);
			break;
		}
	}

	public void setOnCompletedPasswordListener(
			PasswordDialog.OnCompletedPasswordListener onCompletedPasswordListener) {
		this.onCompletedPasswordListener = onCompletedPasswordListener;
	}

	public void show(String money) {
		// Clears any earlier entry, so reopening the dialog always starts with empty input.
		editTextPassword.clearPasswordValue();
		this.money = money;
		// The cast to Object selects the FormatUtils overload that takes an Object; the result
		// follows the money_color string.
		textViewMoney.setText(getStringMethod(R.string.money_color) + FormatUtils.formatTwoDecimals((Object) money));
		super.show();
	}

	public interface OnCompletedPasswordListener {
		void onCompleted(String money, int type);

	}
}
