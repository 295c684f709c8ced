/*
 * Defines the callback that receives the TencentResult of a QQ login or share.
 */
package unnamed;

/**
 * 腾讯登录与分享回调
 */
public interface TencentLoginCallback {
    void onTencentComplete(TencentResult result);
}
