/*
 * Collects an opinion text and a contact string, checks that both are non-empty, and posts them
 * under TAG_POST_OPINION_FEED_BACK_CODE. The success handler matches that tag. It shows a success
 * toast and closes the screen only when handleErrorResponse reports no error; all failures go to
 * the base class.
 */
package com.torvonor.yunju.controller.activity.customer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.request.OpinionFeedBackBean;
import com.torvonor.yunju.http.response.GeneralBaseRespBean;
import com.torvonor.yunju.view.widget.ClearEditText;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.utils.ScreenUtils;

import unnamed.ApiRequests;
import unnamed.DialogUtils;
import unnamed.GsonUtils;
import unnamed.AppNavigator;

/**
 * 
 * 意见反馈
 * 
 * 
 */
public class OpinionFeedbackActivity extends TorvonorBaseActivity {

	/* Find View By Id */

	@FindViewById(id = R.id.btnSend)
	private Button btnSend;
	@FindViewById(id = R.id.editTextInfos)
	private EditText editTextInfos;
	@FindViewById(id = R.id.editTextContacts)
	private ClearEditText editTextContacts;

	/* Static Variable */

	private static final int TAG_POST_OPINION_FEED_BACK_CODE = 1;

	/* Override Method */

	@Override
	protected void onCreating(Bundle savedInstanceState) {
		addCenterView(R.layout.activity_opinion_feedback, OpinionFeedbackActivity.class);

		setTitleString(R.string.title_opinion_back);
		setTopLeftView(R.drawable.btop_back);

		btnSend.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSend:
			// Both values are trimmed, so input made only of spaces counts as empty.
			String content = editTextInfos.getText().toString().trim();
			String contact = editTextContacts.getText().toString().trim();

			// Content is checked before contact, so if both are empty only the content message
			// shows and the content field gets focus.
			if (TextUtils.isEmpty(content)) {
				DialogUtils.showToast(this, 0, getStringMethod(R.string.msg_enter_opinion_infos));
				editTextInfos.requestFocus();
				ScreenUtils.showSoftKeyboard();
				break;
			} else if (TextUtils.isEmpty(contact)) {
				DialogUtils.showToast(this, 0, getStringMethod(R.string.msg_enter_opinion_contact_infos));
				editTextContacts.requestFocus();
				ScreenUtils.showSoftKeyboard();
				break;
			}
			// Reached only when both fields are non-empty.
			postOpinionFeedBack(content, contact);
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	@Override
	public void onHttpSuccessUI(int flag, String result) {
		switch (flag) {
		case TAG_POST_OPINION_FEED_BACK_CODE:

			GeneralBaseRespBean resultResultDto = GsonUtils.fromJsonResponse(result, GeneralBaseRespBean.class);
			// When handleErrorResponse reports an error, the screen stays open with the typed text
			// still in place.
			if (!AppNavigator.handleErrorResponse(this, resultResultDto)) {
				DialogUtils.showToast(this, R.drawable.icon_loading_success, getStringMethod(R.string.msg_opinion_back_successful));
				finish();
			}

			break;
		default:
			super.onHttpSuccessUI(flag, result);
			break;
		}
	}

	@Override
	public void onHttpFailedUI(int flag, int errorNo, String strMsg) {
		switch (flag) {
		default:
			super.onHttpFailedUI(flag, errorNo, strMsg);
			break;
		}
	}

	@Override
	public String getPageName() {
		return "意见反馈";
	}

	/* Private Method */

	private void postOpinionFeedBack(String content, String contact) {
		// The progress indicator appears before the request is sent.
		showProgress();
		OpinionFeedBackBean data = new OpinionFeedBackBean();
		data.content = content;
		data.contact = contact;
		ApiRequests.submitOpinion(this, TAG_POST_OPINION_FEED_BACK_CODE, data);
	}
}
