/*
 * Network callback for the welcome data load: on success it stores the raw response in CacheStore,
 * lets AppDataManager parse it and notify the listener, then hides progress; on failure it only
 * hides progress. Progress is hidden only when showProgress is true, matching whether
 * loadWelcomeDataCached showed it.
 */
package unnamed;

import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

/**
 * Http Callback
 */
class WelcomeDataHttpCallback implements HttpCallback2 {
    final AppDataManager appDataManager;
    final TorvonorBaseActivity activity;
    final WelcomeDataListener listener;
    final boolean showProgress;

    WelcomeDataHttpCallback(AppDataManager appDataManager, TorvonorBaseActivity activity,
                            WelcomeDataListener listener, boolean showProgress) {
        this.appDataManager = appDataManager;
        this.activity = activity;
        this.listener = listener;
        this.showProgress = showProgress;
    }

    @Override
    public void onHttpFailed(int method, int code, String message) {
        if (showProgress) {
            activity.hideProgress();
        }
    }

    @Override
    public void onHttpSuccess(int method, String resp) {
        // 存放欢迎页数据至本地缓存
        CacheStore.setWelcomeData(resp);
        // 处理闪屏数据包
        appDataManager.handleWelcomeData(activity, listener, resp);
        if (showProgress) {
            activity.hideProgress();
        }
    }
}
