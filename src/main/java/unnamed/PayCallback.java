/*
 * Defines the callback that receives the result of a payment as a PayResult.
 */
package unnamed;

/**
 * 支付回调
 */
public interface PayCallback {
    void onPayOverCallBack(PayResult payResult);
}
