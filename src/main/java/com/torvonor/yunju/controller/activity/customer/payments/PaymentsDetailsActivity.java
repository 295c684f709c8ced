/*
 * Shows the details of one transaction, fetched by an id taken from the launching intent or from
 * saved state after recreation. The content stays hidden until the reply is turned into a
 * PaymentsDetailsView, and a failed request closes the page.
 */
package com.torvonor.yunju.controller.activity.customer.payments;

import android.os.Bundle;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.response.PaymentsDetailsRespBean;
import com.torvonor.yunju.view.PaymentsDetailsView;

import unnamed.ApiRequests;
import unnamed.AppNavigator;
import unnamed.GsonUtils;

public class PaymentsDetailsActivity extends TorvonorBaseActivity {
    /**
     * Used both as the intent extra name and as the saved-state key, so callers must put the id
     * under this key.
     */
    public final static String KEY_GET_PAYMENTS_ID = "key_get_payments_id";
    private final static int TAG_GET_PAYMENTS_DETAILS_CODE = 1;
    private String paymentsId = "";

    @Override
    public String getPageName() {
        return "交易明细详情";
    }

    @Override
    public void onSaveInstanceStating(Bundle outState) {
        // Saves the id so a recreated page requests the same transaction.
        outState.putString(KEY_GET_PAYMENTS_ID, this.paymentsId);
    }

    @Override
    protected void onCreating(Bundle savedInstanceState) {
        // A fresh start reads the id from the intent; a restore reads it from the saved bundle.
        if (savedInstanceState == null) {
            this.paymentsId = getIntent().getStringExtra(KEY_GET_PAYMENTS_ID);
        } else {
            this.paymentsId = savedInstanceState.getString(KEY_GET_PAYMENTS_ID);
        }
        addCenterView(R.layout.activity_payments_details, PaymentsDetailsActivity.class);
        setTitleString(R.string.payments_details_title);
        setTopLeftView(R.drawable.btn_left);
        // Hidden until the details view is built, so the layout never shows empty.
        hideCenterView();

        getUserPaymentsDetailsInfos(this.paymentsId);
    }

    @Override
    public void onHttpSuccessUI(int tag, String content) {
        switch (tag) {
            case TAG_GET_PAYMENTS_DETAILS_CODE:
                final PaymentsDetailsRespBean response = GsonUtils.fromJsonResponse(content, PaymentsDetailsRespBean.class);
                if (!AppNavigator.handleErrorResponse(this, response)) {
                    // The details view is built on baseView and filled from the reply data before
                    // the content is revealed.
                    final PaymentsDetailsView view = PaymentsDetailsView.create(this.baseView);
                    view.init(response.data);
                    showCenterView();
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
            case TAG_GET_PAYMENTS_DETAILS_CODE:
                // Without details the page would stay hidden, so a failed request closes it.
                finish();
                break;
            default:
                super.onHttpFailedUI(tag, statusCode, content);
                break;
        }
    }

    // ------------------------------------------------------------------------- phone actions

    /**
     * 获取用户的交易详情
     */
    private void getUserPaymentsDetailsInfos(String id) {
        showProgress();
        ApiRequests.getAccountDetail(this, TAG_GET_PAYMENTS_DETAILS_CODE, id);
    }
}
