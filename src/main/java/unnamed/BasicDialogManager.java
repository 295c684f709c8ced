package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.request.WeiboCustomerBean;
import com.torvonor.yunju.http.response.WeiboCustomerRespBean;
import com.torvonor.yunju.weibo.WBEntryActivity;

import quabelia.architecture.utils.LogUtils;

/**
 * 接入weibo: login through Weibo SSO and share through WBEntryActivity, the counterpart of
 * WeChatManager and TencentManager.
 */
public class BasicDialogManager implements HttpCallback2 {
    private static BasicDialogManager instance;
    private TorvonorBaseActivity activity;
    private SocialLoginCallback loginCallback;
    private WeiboShareCallback shareCallback;

    private BasicDialogManager() {
    }

    public static final synchronized BasicDialogManager getInstance() {
        if (instance == null) {
            instance = new BasicDialogManager();
        }
        return instance;
    }

    public void login(final TorvonorBaseActivity activity, SocialLoginCallback callback) {
        this.activity = activity;
        loginCallback = callback;
        AuthInfo authInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY",
                "https://api.weibo.com/oauth2/default.html", "all");
        new SsoHandler(activity, authInfo).authorize(new WeiboAuthListener() {
            @Override
            public void onComplete(Bundle values) {
                // 用授权得到的uid和access_token获取用户信息
                activity.showProgress();
                WeiboCustomerBean bean = new WeiboCustomerBean();
                bean.uid = values.getString("uid");
                bean.access_token = values.getString("access_token");
                ApiRequests.getWeiboUserInfo(BasicDialogManager.this, 0, bean);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * The share itself runs in WBEntryActivity, whose answer comes back through handleResult.
     */
    public void share(TorvonorBaseActivity activity, PayloadBean event, WeiboShareCallback callback) {
        this.activity = activity;
        shareCallback = callback;
        Intent intent = new Intent(activity, WBEntryActivity.class);
        intent.putExtra("key_get_share_data", event);
        activity.startActivity(intent);
    }

    public void handleResult(BaseResponse response) {
        new WeiboShareResponseListener(this, shareCallback).onResponse(response);
    }

    @Override
    public void onHttpFailed(int requestType, final int code, final String error) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppNavigator.showErrorToast(activity, code, error);
                activity.hideProgress();
            }
        });
    }

    @Override
    public void onHttpSuccess(int requestType, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    loginCallback.onWeiboCallback(GsonUtils.fromJson2(message, WeiboCustomerRespBean.class));
                } catch (Exception e) {
                    LogUtils.defaultLog(e);
                }
                activity.hideProgress();
            }
        });
    }
}
