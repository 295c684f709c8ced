/*
 * Handles the QQ login SDK's result. On completion it reads openid and access_token from the
 * returned JSON, asks the server for the user's profile, and reports it through
 * TencentLoginCallback. The manager's activity shows progress before the request and hides it on
 * both HTTP outcomes. Cancel and error notify nothing.
 */
package unnamed;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.torvonor.yunju.R;
import com.torvonor.yunju.http.request.TencentCustomerBean;
import com.torvonor.yunju.http.response.TencentCustomerRespBean;

import quabelia.architecture.utils.LogUtils;

import org.json.JSONObject;

public class TencentLoginListener implements IUiListener {
    TencentLoginCallback callback;
    final TencentManager manager;

    public TencentLoginListener(TencentManager manager, TencentLoginCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onComplete(Object obj) {
        // Without a callback there is nobody to report to, so the profile request is skipped
        // entirely.
        if (callback != null) {
            try {
                manager.getActivity().showProgress();
                // obj is cast to JSONObject; a missing key or a different type throws, and the
                // catch only logs it.
                final String openId = ((JSONObject) obj).getString("openid");
                final String accessToken = ((JSONObject) obj).getString("access_token");

                TencentCustomerBean bean = new TencentCustomerBean();
                bean.openid = openId;
                bean.access_token = accessToken;
                ApiRequests.getTencentUserInfo(new HttpCallback2() {
                    @Override
                    public void onHttpFailed(int requestType, int code, String error) {
                        // On failure, shows the code and message as a toast on the manager's
                        // activity, then hides the progress indicator.
                        AppNavigator.showErrorToast(manager.getActivity(), code, error);
                        manager.getActivity().hideProgress();
                    }

                    @Override
                    public void onHttpSuccess(int requestType, final String response) {
                        // Parsing and the callback are posted to the activity's UI thread before
                        // they touch the caller or the progress view.
                        manager.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                TencentCustomerRespBean bean = GsonUtils.fromJson2(response, TencentCustomerRespBean.class);
                                // Copies the openid from the login result into the parsed profile,
                                // so the caller receives both together.
                                bean.openid = openId;
                                // Code 0 marks a successful login; the profile bean becomes the
                                // result's data.
                                callback.onTencentComplete(new TencentResult(manager, 0, ResourceUtils.getString2(R.string.qq_login_success), bean));
                                manager.getActivity().hideProgress();
                            }
                        });
                    }
                }, 0, bean);

            } catch (Exception e) {
                LogUtils.defaultLog(e);
            }
        }
    }

    @Override
    public void onError(UiError error) {

    }
}
