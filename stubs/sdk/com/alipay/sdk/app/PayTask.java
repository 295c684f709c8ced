package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android ships it in an AAR whose
 * classes need the SDK's own generated R and open its UI). Every payment answers as cancelled by
 * the user (resultStatus 6001), so nothing is ever paid, unless a test sets {@link #testAnswer}.
 */
public class PayTask {
    /** Set by a test only: answers pay(orderInfo) in place of the cancellation (e.g. as paid). */
    public static java.util.function.Function<String, String> testAnswer;

    public PayTask(Activity activity) {
    }

    public synchronized String pay(String orderInfo, boolean isShowPayLoading) {
        return testAnswer != null ? testAnswer.apply(orderInfo) : "resultStatus={6001};result={};memo={用户取消}";
    }
}
