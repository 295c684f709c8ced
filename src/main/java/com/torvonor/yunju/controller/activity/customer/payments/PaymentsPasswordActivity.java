/*
 * Runs the payment-password entry flow as a chain of copies of this same screen. Each copy is
 * stacked with startActivityForResult and told its step through the entrance extra. Creating a
 * password goes from 0 (first entry) to 1 (confirm), and changing it goes from 2 (old password,
 * checked by the server) to 3 (new password) to 4 (confirm new). Each completed entry arrives in
 * onCompleted, which either posts to the server or starts the next step, sending it the earlier
 * entry as password and the old password as passwordRecord. When the last step succeeds it
 * finishes with RESULT_OK, and every earlier screen's onActivityResult does the same, so the whole
 * chain closes.
 */
package com.torvonor.yunju.controller.activity.customer.payments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.VerifyCustomerActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.request.PaymentsPasswordBean;
import com.torvonor.yunju.http.request.PaymentsPasswordResetBean;
import com.torvonor.yunju.http.response.GeneralBaseRespBean;
import com.torvonor.yunju.view.widget.PasswordEditText;
import com.torvonor.yunju.view.widget.PasswordEditText.OnPasswordEditTextListener;

import quabelia.architecture.annotation.FindViewById;

import unnamed.ApiRequests;
import unnamed.DialogUtils;
import unnamed.GsonUtils;
import unnamed.AppNavigator;
import unnamed.UserSessionManager;
import unnamed.PaymentsPasswordClearListener;
import unnamed.PaymentsPasswordDismissListener;

public class PaymentsPasswordActivity extends TorvonorBaseActivity implements OnPasswordEditTextListener {

	/**
	 * Steps of the flow. The value decides the title, the prompt and how onCompleted treats an
	 * entry.
	 */
	public final static int ENTRANCE_0 = 0;
	public final static int ENTRANCE_1 = 1;
	public final static int ENTRANCE_2 = 2;
	public final static int ENTRANCE_3 = 3;
	public final static int ENTRANCE_4 = 4;

	/**
	 * The same keys serve both the intent extras and the saved state, so initData can read either
	 * source.
	 */
	public final static String KEY_GET_THE_ENTRANCE = "key_get_the_entrance";
	public final static String KEY_GET_THE_PASSWORD = "key_get_the_password";
	public final static String KEY_GET_THE_PASSWORD_RECORD = "key_get_the_password_record";

	/** 创建支付密码标识 */
	private static final int TAG_POST_CREATE_PASSWORD_CODE = 1;
	/** 验证支付密码标识 */
	private static final int TAG_POST_VERIFY_PASSWORD_CODE = 2;
	/** 修改支付密码标识 */
	private static final int TAG_POST_CHANGE_PASSWORD_CODE = 3;
	/**
	 * Request code used when starting the next step of this screen.
	 */
	private static final int JUMP_TO_PASSWORD_PAGER = 1;

	@FindViewById(id = R.id.textView)
	private TextView textView;
	@FindViewById(id = R.id.editText_password)
	public PasswordEditText editTextPassword;

	/**
	 * Built from entrance in initData. It is not saved, since it is rebuilt from the restored
	 * entrance.
	 */
	private String title = "";
	/**
	 * The earlier entry this step compares against: the first entry at step 1, the old password at
	 * step 3, the new password at step 4.
	 */
	private String password = "";
	/**
	 * Old password, set at step 2 and passed on through every later step so the change request can
	 * send it.
	 */
	private String passwordRecord = "";
	private int entrance = ENTRANCE_0;

	@Override
	protected void onCreating(Bundle savedInstanceState) {
		initData(savedInstanceState);

		addCenterView(R.layout.activity_setting_payment_password, PaymentsPasswordActivity.class);
		setTitleString(title);
		setTopLeftView(R.drawable.aciton_bar_back_normal);
		// Only the old-password step shows the forget-password action in the top right.
		if (entrance == ENTRANCE_2) {
			changeRightViewWidth();
			setTopRightViewText(getStringMethod(R.string.common_actionbarRightButton_forgetPassword));
		}

		initView();
	}

	@Override
	public void onSaveInstanceStating(Bundle savedInstanceState) {
		savedInstanceState.putString(KEY_GET_THE_PASSWORD, password);
		savedInstanceState.putString(KEY_GET_THE_PASSWORD_RECORD, passwordRecord);
		savedInstanceState.putInt(KEY_GET_THE_ENTRANCE, entrance);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// A click on the view with id hd opens the customer verification screen.
			case R.id.hd:
				jumpToVerifyCustomerPager();
				break;

			default:
				super.onClick(v);
				break;
		}
	}

	@Override
	public void onDeleted(String text) {
	}

	@Override
	public void onCompleted(String text) {
		switch (entrance) {
			case ENTRANCE_0:
				// First entry: opens step 1, where it must be typed again.
				jumpToPaymentsPasswordPager(text, ENTRANCE_1);
				break;

			case ENTRANCE_1:
				// Confirm step: a match posts the new password, and a mismatch shows a warning.
				if (password.equals(text)) {
					postCreatePaymentsPassword(text);
				} else {
					showDiffDoubleInputDialog();
				}
				break;

			case ENTRANCE_2:
				// Stored before the request so the verify success handler can forward it.
				passwordRecord = text;
				postVerifyPaymentsPassword(text);
				break;

			case ENTRANCE_3:
				// At step 3, password holds the old password, so an equal entry is refused as
				// unchanged. Any other entry goes to step 4 to be confirmed.
				if (password.equals(text)) {
					showDiffNewAndOldDialog();
				} else {
					jumpToPaymentsPasswordPager(text, ENTRANCE_4);
				}
				break;

			case ENTRANCE_4:
				// At step 4, password holds the step-3 entry. If step 3 got 123456, typing 123456
				// here posts the change, while 654321 shows the warning.
				if (password.equals(text)) {
					postChangePaymentsPassword(text);
				} else {
					showDiffDoubleInputDialog();
				}
				break;

			default:
				break;
		}
	}

	@Override
	public void onHttpSuccessUI(int tagCode, String jsonString) {
		switch (tagCode) {
			case TAG_POST_CREATE_PASSWORD_CODE: {
				GeneralBaseRespBean ret = GsonUtils.fromJsonResponse(jsonString, GeneralBaseRespBean.class);
				if (!AppNavigator.handleErrorResponse(getBaseActivity(), ret)) {
					// Records locally that a payment password now exists before closing.
					UserSessionManager.savePayPassword("true");
					DialogUtils.showToast(this, R.drawable.table_verify_right, getStringMethod(R.string.payments_toast_setPasswordSuccess));
					// RESULT_OK makes step 0's onActivityResult finish as well.
					setResult(RESULT_OK);
					finish();
				} else {
					// A server-side error keeps the user on this step with an empty field.
					clearPasswordAndShowKeyboard();
				}
			}
				break;

			case TAG_POST_VERIFY_PASSWORD_CODE: {
				GeneralBaseRespBean ret = GsonUtils.fromJsonResponse(jsonString, GeneralBaseRespBean.class);
				if (!AppNavigator.handleErrorResponse(getBaseActivity(), ret)) {
					// The old password checked out. It becomes password for step 3 and stays as
					// passwordRecord for steps 3 and 4.
					jumpToPaymentsPasswordPager(passwordRecord, ENTRANCE_3);
				} else {
					clearPasswordAndShowKeyboard();
				}
			}
				break;

			case TAG_POST_CHANGE_PASSWORD_CODE: {
				GeneralBaseRespBean ret = GsonUtils.fromJsonResponse(jsonString, GeneralBaseRespBean.class);
				if (!AppNavigator.handleErrorResponse(getBaseActivity(), ret)) {
					DialogUtils.showToast(this, R.drawable.table_verify_right, getStringMethod(R.string.payments_toast_changePasswordSuccess));
					setResult(RESULT_OK);
					finish();
				} else {
					clearPasswordAndShowKeyboard();
				}
			}
				break;

			default:
				super.onHttpSuccessUI(tagCode, jsonString);
				break;
		}
	}

	@Override
	public void onHttpFailedUI(int tagCode, int httpCode, String errorMsg) {
		switch (tagCode) {
			case TAG_POST_CREATE_PASSWORD_CODE:
			case TAG_POST_VERIFY_PASSWORD_CODE:
			case TAG_POST_CHANGE_PASSWORD_CODE:
				// A network failure on any of the three requests leaves the user on the same step
				// with the field cleared.
				clearPasswordAndShowKeyboard();
				break;

			default:
				super.onHttpFailedUI(tagCode, httpCode, errorMsg);
				break;
		}
	}

    @Override
    public String getPageName() {
        return title;
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case JUMP_TO_PASSWORD_PAGER:
				// A finished later step closes this one with the same result. A cancelled one,
				// e.g. after back is pressed, only clears this step's field for re-entry.
				if (resultCode == RESULT_OK) {
					setResult(RESULT_OK);
					finish();
				} else {
					editTextPassword.clearPasswordValue();
				}
				break;

			default:
				break;
		}
	}

	private void initView() {
		// Prompt text per step. Step 0 and unknown values fall back to the create prompt.
		int id = R.string.payments_title_createPassword;
		switch (entrance) {
			case ENTRANCE_1:
				id = R.string.payments_title_confirm_new;
				break;

			case ENTRANCE_2:
				id = R.string.payments_title_old_password;
				break;

			case ENTRANCE_3:
				id = R.string.payments_title_new_password;
				break;

			case ENTRANCE_4:
				id = R.string.payments_title_changePassword;
				break;

			default:
				break;
		}
        textView.setText(id);

        editTextPassword.setOnPasswordEditTextListener(this);
    }

	private void initData(Bundle savedInstanceState) {
		// A fresh start reads the intent, where a missing string extra leaves the field null. A
		// restore reads the saved bundle instead.
		if (savedInstanceState == null) {
			password = getIntent().getStringExtra(KEY_GET_THE_PASSWORD);
			passwordRecord = getIntent().getStringExtra(KEY_GET_THE_PASSWORD_RECORD);
			// A missing entrance extra means step 0, the start of creation.
			entrance = getIntent().getIntExtra(KEY_GET_THE_ENTRANCE, ENTRANCE_0);
		} else {
			password = savedInstanceState.getString(KEY_GET_THE_PASSWORD);
			passwordRecord = savedInstanceState.getString(KEY_GET_THE_PASSWORD_RECORD);
			entrance = savedInstanceState.getInt(KEY_GET_THE_ENTRANCE);
		}
		// Title per step: step 0 and unknown values get setPasswordAgain, step 1 gets
		// primaryPassword, and steps 2 to 4 share the change-password title.
		int id = R.string.payments_title_setPasswordAgain;
		switch (entrance) {
			case ENTRANCE_1:
				id = R.string.payments_title_primaryPassword;
				break;

			case ENTRANCE_2:
			case ENTRANCE_3:
			case ENTRANCE_4:
				id = R.string.main_tuneUpButton_changePassword;
				break;

			default:
				break;
		}
		title = getStringMethod(id);
	}

	/** 跳到创建支付密码界面 */
	private void jumpToPaymentsPasswordPager(String password, int entrance) {
		// The parameter password, not the field, becomes the next step's password. The field
		// passwordRecord is passed on unchanged.
		Intent intent = new Intent(this, PaymentsPasswordActivity.class);
		intent.putExtra(KEY_GET_THE_ENTRANCE, entrance);
		intent.putExtra(KEY_GET_THE_PASSWORD, password);
		intent.putExtra(KEY_GET_THE_PASSWORD_RECORD, passwordRecord);
		startActivityForResult(intent, JUMP_TO_PASSWORD_PAGER);
	}

	/** 跳到填写资料界面 */
	private void jumpToVerifyCustomerPager() {
		Intent intent = new Intent(this, VerifyCustomerActivity.class);
		intent.putExtra("key_get_the_title", getStringMethod(R.string.payments_actionbar_title_validation));
		startActivity(intent);
    }

    /** 显示出错方法 */
    private void showDiffNewAndOldDialog() {
        DialogUtils.showMessageDialog(getBaseActivity(),
                getStringMethod(R.string.common_dialog_title_warn),
                getStringMethod(R.string.payments_toast_diffNewAndOld),
                getStringMethod(R.string.common_dialog_btn_sure),
                new PaymentsPasswordDismissListener(this));
    }

	/** 创建支付密码接口数据 */
	private void postCreatePaymentsPassword(String pwd) {
		showProgress();

		PaymentsPasswordBean baseBean = new PaymentsPasswordBean();
		baseBean.pwd = pwd;
		ApiRequests.setPaymentPassword(this, TAG_POST_CREATE_PASSWORD_CODE, baseBean);
	}

	/** 验证支付密码接口数据 */
	private void postVerifyPaymentsPassword(String oldPwd) {
		showProgress();

		PaymentsPasswordBean baseBean = new PaymentsPasswordBean();
        baseBean.pwd = oldPwd;
        ApiRequests.checkPaymentPassword(this, TAG_POST_VERIFY_PASSWORD_CODE, baseBean);
    }

    /** 修改支付密码接口数据 */
    private void postChangePaymentsPassword(String newPwd) {
        showProgress();

        PaymentsPasswordResetBean baseBean = new PaymentsPasswordResetBean();
		baseBean.newPwd = newPwd;
		// The old password comes from passwordRecord, kept since step 2. The new one is the
		// confirmed step-4 entry.
		baseBean.oldPwd = passwordRecord;
		ApiRequests.resetPaymentPassword(this, TAG_POST_CHANGE_PASSWORD_CODE, baseBean);
	}

	/** 显示出错方法 */
	private void showDiffDoubleInputDialog() {
		DialogUtils.showMessageDialog(getBaseActivity(), getStringMethod(R.string.common_dialog_title_warn), getStringMethod(R.string.payments_toast_diffDoubleInput),
				getStringMethod(R.string.common_dialog_btn_sure), new PaymentsPasswordClearListener(this));
    }

    /** 清空密码并显示键盘 */
    private void clearPasswordAndShowKeyboard() {
        editTextPassword.clearPasswordValue();
    }
}
