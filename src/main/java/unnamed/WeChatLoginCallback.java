package unnamed;

import com.torvonor.yunju.http.response.WechatCustomerRespBean;

/**
 * 微信登录回调
 */
public interface WeChatLoginCallback {
    /**
     * 微信登录获取的用户信息
     */
    void callback(WechatCustomerRespBean userInfo);
}
