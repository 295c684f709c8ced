package unnamed;

/**
 * 微信分享回调
 */
public interface WeChatShareCallback {
    /**
     * 微信端分享结果
     */
    void onWexinShareComplete(int code, String message);
}
