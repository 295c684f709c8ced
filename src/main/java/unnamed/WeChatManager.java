/*
 * Singleton that registers the WeChat API for the current activity and coordinates login, share
 * and payment. checkInstalled runs first; it rebuilds the API when the activity changes and stores
 * the activity that WeChatHelper launches from. Login is a chain: an approved SendAuth.Resp sends
 * its code for an access token under request type 1, and that reply requests the user profile
 * under type 2. The profile is then passed to the stored login callback. Pay and share responses
 * go to their own stored callbacks, and HTTP replies are handled on the UI thread.
 */
package unnamed;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.request.WechatBean;
import com.torvonor.yunju.http.request.WechatCustomerBean;
import com.torvonor.yunju.http.response.WechatCustomerRespBean;
import com.torvonor.yunju.http.response.WechatPaymentsRespBean.WechatPaymentsOptions;
import com.torvonor.yunju.http.response.WechatRespBean;

import quabelia.architecture.utils.LogUtils;

/**
 * 接入weixin
 */
public class WeChatManager implements HttpCallback2 {
    private static WeChatManager instance;
    private IWXAPI api;
    private TorvonorBaseActivity activity;
    /**
     * Only one callback of each kind is kept. A new login, share or pay call that passes
     * checkInstalled replaces the previous one.
     */
    private WeChatLoginCallback loginCallback;
    private WeChatPayCallback payCallback;
    private WeChatShareCallback shareCallback;

    private WeChatManager() {
    }

    public static final synchronized WeChatManager getInstance() {
        if (instance == null) {
            instance = new WeChatManager();
        }
        return instance;
    }

    public TorvonorBaseActivity getActivity() {
        return activity;
    }

    /**
     * requestType is not read; the error code and message become a toast on the current activity.
     */
    public void showHttpError(int requestType, int error, String message) {
        AppNavigator.showErrorToast(getActivity(), error, message);
    }

    /**
     * 处理获取access_token及用户信息的请求结果
     */
    public void handleAuthResult(int requestType, String message) {
        // requestType 1 is the access-token reply and 2 the profile reply, matching the numbers
        // passed to ApiRequests in handleAuthResp and in case 1.
        switch (requestType) {
            case 1: {
                WechatRespBean respBean = GsonUtils.fromJson2(message, WechatRespBean.class);

                // A non-empty errmsg in the body means the call failed even though HTTP succeeded.
                // The message is shown and the chain stops there.
                if (!TextUtils.isEmpty(respBean.errmsg)) {
                    DialogUtils.showToast(getActivity(), 0, respBean.errmsg);
                } else {
                    getActivity().showProgress();
                    WechatCustomerBean bean = new WechatCustomerBean();
                    bean.access_token = respBean.access_token;
                    bean.openid = respBean.openid;
                    // Passes this manager as the callback with type 2, the type that case 2 below
                    // handles.
                    ApiRequests.getWechatUserInfo(this, 2, bean);
                }
                break;
            }
            case 2: {
                WechatCustomerRespBean respBean = GsonUtils.fromJson2(message, WechatCustomerRespBean.class);

                if (!TextUtils.isEmpty(respBean.errmsg)) {
                    DialogUtils.showToast(getActivity(), 0, respBean.errmsg);
                } else {
                    // loginCallback was set by login and receives the parsed profile as is.
                    loginCallback.callback(respBean);
                }
                break;
            }
            default:
                break;
        }
    }

    public void handleAuthResp(SendAuth.Resp resp) {
        // errCode 0 means the user approved. Any other code is ignored without notifying the login
        // callback.
        switch (resp.errCode) {
            case 0:
                getActivity().showProgress();
                WechatBean bean = new WechatBean();
                // The code from WeChat is sent under request type 1 to get the access token and
                // openid that case 1 of handleAuthResult reads.
                bean.code = resp.code;

                ApiRequests.getWechatAccessToken(this, 1, bean);
                break;
            default:
                break;
        }
    }

    public void handlePayResp(PayResp resp) {
        // A null response or a missing pay callback means the result is dropped.
        if (resp != null && payCallback != null) {
            payCallback.callback(resp);
        }
    }

    public void share(final TorvonorBaseActivity activity, PayloadBean event, boolean isCircle, WeChatShareCallback callback) {
        // The callback is stored only when WeChat is installed; otherwise the previous one stays
        // in place.
        if (checkInstalled(activity)) {
            shareCallback = callback;
            WeChatHelper.startShare(event, isCircle);
        }
    }

    public void login(final TorvonorBaseActivity activity, WeChatLoginCallback callback) {
        if (checkInstalled(activity)) {
            loginCallback = callback;
            WeChatHelper.startLogin();
        }
    }

    public void pay(final TorvonorBaseActivity activity, WechatPaymentsOptions options, WeChatPayCallback callback) {
        if (checkInstalled(activity)) {
            payCallback = callback;
            WeChatHelper.startPayment(options);
        }
    }

    /**
     * Returns true when WeChat is installed. Otherwise it shows a dialog whose confirm button
     * opens the app market searched for the WeChat package, and returns false.
     */
    public boolean checkInstalled(final TorvonorBaseActivity activity) {
        boolean installed = false;

        // The API is created against the activity, so it is recreated and re-registered whenever a
        // different activity calls in. The stored activity is the one WeChatHelper starts entry
        // activities from.
        if (api == null || this.activity != activity) {
            this.activity = activity;
            api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
            api.registerApp("YOUR_WECHAT_APP_ID");
        }
        if (!api.isWXAppInstalled()) {
            // 未安装微信时提示前往应用市场下载
            DialogUtils.showCheckDialog(activity, 0, "",
                    ResourceUtils.getString2(R.string.wechat_not_installed),
                    ResourceUtils.getString2(R.string.wechat_dialog_cancel),
                    ResourceUtils.getString2(R.string.wechat_download), new ConfirmListener() {
                        @Override
                        public void onConfirm(Dialog dialog, View view, String message, boolean isChecked) {
                            dialog.dismiss();
                        }
                    }, new ConfirmListener() {
                        @Override
                        public void onConfirm(Dialog dialog, View view, String message, boolean isChecked) {
                            dialog.dismiss();
                            PhoneHelper.downloadAppJumpToMarket(activity, "market://search?q=com.tencent.mm");
                        }
                    }, false, 0);
        } else {
            installed = true;
        }

        return installed;
    }

    public IWXAPI getApi() {
        return api;
    }

    /**
     * Only errCode is read. 0 reports code 0 with the success text, 1 reports code 3 with the
     * cancelled text, and other codes notify nothing.
     */
    public void handleShareResp(SendAuth.Resp resp) {
        switch (resp.errCode) {
            case 0:
                if (shareCallback != null) {
                    shareCallback.onWexinShareComplete(0, ResourceUtils.getString2(R.string.share_success));
                }
                break;
            case 1:
                if (shareCallback != null) {
                    shareCallback.onWexinShareComplete(3, ResourceUtils.getString2(R.string.share_cancelled));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onHttpFailed(final int requestType, final int code, final String error) {
        // Posts to the activity's UI thread before toasting and hiding progress. Exceptions inside
        // are logged.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    showHttpError(requestType, code, error);
                    getActivity().hideProgress();
                } catch (Exception e) {
                    LogUtils.defaultLog(e);
                }
            }
        });
    }

    @Override
    public void onHttpSuccess(final int requestType, final String message) {
        // Routes the reply to handleAuthResult on the UI thread, then hides the progress
        // indicator.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    handleAuthResult(requestType, message);
                    getActivity().hideProgress();
                } catch (Exception e) {
                    LogUtils.defaultLog(e);
                }
            }
        });
    }
}
