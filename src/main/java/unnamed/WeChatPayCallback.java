package unnamed;

import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * 微信支付回调
 */
public interface WeChatPayCallback {
    /**
     * 支付结果
     */
    void callback(PayResp resp);
}
