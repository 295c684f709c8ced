/*
 * Collects a customer's name, ID card number and front and back ID card photos, then returns a
 * success result to whoever started this page. Tapping either image, or submitting without that
 * photo, opens one shared photo-choice dialog tagged with the side being chosen. Results from
 * picking a photo arrive at the activity and are forwarded to that dialog. Submit checks the four
 * inputs in order. Once all are present, it stores the ID number on the current user session and
 * finishes with RESULT_OK.
 */
package com.torvonor.yunju.controller.activity.customer.details;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.controller.dialog.ChoicePhotoDialog;
import com.torvonor.yunju.view.widget.ClearEditText;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.utils.ScreenUtils;

import unnamed.DialogUtils;
import unnamed.IdCardPhotoListener;
import unnamed.UserSessionManager;

/** 验证身份证  */
public class VerifyIdentityCardActivity extends TorvonorBaseActivity {

	/* 选择照片对话框 */
	private ChoicePhotoDialog choicePhotoDialog;

	/* View */
	@FindViewById(id = R.id.edittext_name)
	private ClearEditText editTextName;
	@FindViewById(id = R.id.edittext_id_card)
	private ClearEditText editTextIdCard;
	@FindViewById(id = R.id.imageview0)
	public ImageView imageView0;
	@FindViewById(id = R.id.imageview1)
	public ImageView imageView1;
	@FindViewById(id = R.id.button_submit)
	private Button btnSubmit;

	/* 身份证正反照片   */
	public String idCardPhotoPath0 = "",
			idCardPhotoPath1 = "";

	@Override
	protected void onCreating(Bundle savedInstanceState) {
		addCenterView(R.layout.activity_verify_idcard, VerifyIdentityCardActivity.class);
		setTitleString(R.string.verify_user_idcard);
		setTopLeftView(R.drawable.selector_back);

		/* 初始化View和点击事件监听器 */
		imageView0.setOnClickListener(this);
		imageView1.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);
	}

	/** 选择照片对话框   */
	private void showChoicePhotoDialog(boolean isFirstPhoto) {
		// The dialog is created lazily once and then reused. Only its listener changes per call,
		// so the same dialog serves both card sides.
		if (choicePhotoDialog == null) {
			choicePhotoDialog = new ChoicePhotoDialog(this, false);
		}

		// A new listener is set on every call so its flag matches the image tapped last: true for
		// imageView0, false for imageView1.
		choicePhotoDialog.setOnGetPhotoBitmapListener(new IdCardPhotoListener(this, isFirstPhoto));

		choicePhotoDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results from picking a photo are delivered to the activity, not the dialog, so they are
		// passed on here. Before any photo dialog has been shown there is nothing to pass them to.
		if (choicePhotoDialog != null) {
			choicePhotoDialog.onActivityResult(requestCode, resultCode, data);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imageview0: {
				showChoicePhotoDialog(true);
				break;
			}

			case R.id.imageview1: {
				showChoicePhotoDialog(false);
				break;
			}

			case R.id.button_submit: {
				String nameStr = editTextName.getText().toString().trim();
				String idCardStr = editTextIdCard.getText().toString().trim();

				// Checks run in the order name, ID number, front photo, back photo, and only the
				// first missing item is reported. For example, with a name and number but no
				// photos, only the front-photo toast shows and the front-side dialog opens.
				if (TextUtils.isEmpty(nameStr)) {
					DialogUtils.showToast(this, 0, getStringMethod(R.string.user_name_is_empty));
					editTextName.requestFocus();
					ScreenUtils.showSoftKeyboard();
				} else if (TextUtils.isEmpty(idCardStr)) {
					DialogUtils.showToast(this, 0, getStringMethod(R.string.user_idcard_is_empty));
					editTextIdCard.requestFocus();
					ScreenUtils.showSoftKeyboard();
				} else if (TextUtils.isEmpty(idCardPhotoPath0)) {
					DialogUtils.showToast(this, 0, getStringMethod(R.string.user_idcard_photo0_is_empty));
					showChoicePhotoDialog(true);
				} else if (TextUtils.isEmpty(idCardPhotoPath1)) {
					DialogUtils.showToast(this, 0, getStringMethod(R.string.user_idcard_photo1_is_empty));
					showChoicePhotoDialog(false);
				} else {
					DialogUtils.showToast(this, R.drawable.ic_success, getStringMethod(R.string.verify_customer_success));

					// Only the ID number, not the name, is written to the current user info before
					// the result is returned.
					UserSessionManager.getCurrentUserInfo().setIdentityCard(idCardStr);

					setResult(Activity.RESULT_OK);
					finish();
				}
				break;
			}
			// Any other view id goes to the base class click handling.
			default: {
				super.onClick(v);
			}
		}

	}

	@Override
	public String getPageName() {
		return "验证身份";
	}
}
