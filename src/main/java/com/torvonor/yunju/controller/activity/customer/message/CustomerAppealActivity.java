/*
 * Collects an appeal reason for the item whose id arrives as an intent extra or from saved state,
 * and posts it with that id. A blank reason after trimming shows a toast, focuses the field and
 * opens the keyboard without sending anything. A successful reply shows a confirmation toast and
 * closes the page with RESULT_OK. An error reply leaves the page open.
 */
package com.torvonor.yunju.controller.activity.customer.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.request.AppealOrderBean;
import com.torvonor.yunju.http.response.GeneralBaseRespBean;
import com.torvonor.yunju.view.widget.ClearEditText;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.utils.ScreenUtils;

import unnamed.ApiRequests;
import unnamed.AppNavigator;
import unnamed.DialogUtils;
import unnamed.GsonUtils;

/**
 * 用户申诉
 *
 */
public class CustomerAppealActivity extends TorvonorBaseActivity {

    /**
     * Key shared by the intent extra and the saved state.
     */
    public static final String KEY_GET_THE_APPEAL_ID = "key_get_the_appeal_id";
    private static final int TAG_POST_APPEAL_ORDER_TAG = 1;
    @FindViewById(id = R.id.editText)
    private ClearEditText editText;
    @FindViewById(id = R.id.btn_submit, click = true)
    private Button btnSubmit;
    /**
     * getStringExtra returns null when the extra is absent, so this empty default can be replaced
     * by null.
     */
    private String appealId = "";

    @Override
    protected void onCreating(Bundle the) {
        if (null == the) {
            appealId = getIntent().getStringExtra(KEY_GET_THE_APPEAL_ID);
        } else {
            appealId = the.getString(KEY_GET_THE_APPEAL_ID);
        }

        addCenterView(R.layout.activity_customer_appeal, CustomerAppealActivity.class);
        setTopLeftView(R.drawable.button_back);
        setTitleString(R.string.text_submit_feedback);
    }

    @Override
    public String getPageName() {
        return "用户申诉";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Trimming makes whitespace-only input count as empty.
                String reason = editText.getText().toString().trim();
                if (TextUtils.isEmpty(reason)) {
                    DialogUtils.showToast(this, 0,
                            getStringMethod(R.string.text_please_enter_your_appeal_reason));
                    editText.requestFocus();
                    ScreenUtils.showSoftKeyboard();
                    // Returning here skips the request entirely.
                    return;
                }
                postAppealOrder(reason);
                break;
            default:
                super.onClick(view);

        }
    }

    // 提交申诉表单
    private void postAppealOrder(String reason) {
        // Progress is shown before the request is built; the reply arrives in onHttpSuccessUI
        // under TAG_POST_APPEAL_ORDER_TAG.
        showProgress();
        AppealOrderBean appealOrderBean = new AppealOrderBean();
        appealOrderBean.id = appealId;
        appealOrderBean.reason = reason;
        ApiRequests.submitAppeal(this, TAG_POST_APPEAL_ORDER_TAG, appealOrderBean);
    }

    @Override
    public void onHttpSuccessUI(int tag, String json) {
        switch (tag) {
            case TAG_POST_APPEAL_ORDER_TAG:
                GeneralBaseRespBean generalBaseRespBean
                        = GsonUtils.fromJsonResponse(json, GeneralBaseRespBean.class);
                // When handleErrorResponse returns true, the page stays open, so the user can edit
                // and submit again.
                if (AppNavigator.handleErrorResponse(this, generalBaseRespBean)) {
                    return;
                }
                DialogUtils.showToast(this, R.drawable.icon_hook,
                        getStringMethod(R.string.text_submit_feedback_yes));
                // RESULT_OK lets the launching page react, for example by reloading, before this
                // page finishes.
                setResult(RESULT_OK);
                finish();
                break;
            default:
                super.onHttpSuccessUI(tag, json);
                break;
        }
    }

    @Override
    public void onHttpFailedUI(int tag, int statusCode, String errorMsg) {
        super.onHttpFailedUI(tag, statusCode, errorMsg);
    }

    @Override
    public void onSaveInstanceStating(Bundle the) {
        // Keeps the appeal id across recreation, because onCreating reads it from the bundle
        // instead of the intent.
        the.putString(KEY_GET_THE_APPEAL_ID, appealId);
    }
}
