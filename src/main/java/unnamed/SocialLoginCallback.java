package unnamed;

import com.torvonor.yunju.http.response.WeiboCustomerRespBean;

/**
 * 微博登录回调
 */
public interface SocialLoginCallback {
    /**
     * 微博登录获取的用户信息
     */
    void onWeiboCallback(WeiboCustomerRespBean userInfo);
}
