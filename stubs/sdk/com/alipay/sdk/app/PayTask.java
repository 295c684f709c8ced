package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android ships it in an AAR whose
 * classes need the SDK's own generated R and open its UI). Every payment answers as cancelled by
 * the user (resultStatus 6001), so nothing is ever paid.
 */
public class PayTask {
    public PayTask(Activity activity) {
    }

    public synchronized String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={6001};result={};memo={用户取消}";
    }
}
