/*
 * Network callback for AppDataManager.loadConfigData: on success it caches the raw response, hands
 * it to handleConfigData, then hides the progress shown before the request; on failure it only
 * hides progress, so the listener is never called.
 */
package unnamed;

import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

/**
 * Http Callback
 */
class ConfigDataHttpCallback implements HttpCallback2 {
    final AppDataManager appDataManager;
    final TorvonorBaseActivity activity;
    final ConfigDataListener listener;

    ConfigDataHttpCallback(AppDataManager appDataManager, TorvonorBaseActivity activity, ConfigDataListener listener) {
        this.appDataManager = appDataManager;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onHttpFailed(int method, int code, String message) {
        activity.hideProgress();
    }

    @Override
    public void onHttpSuccess(int method, String resp) {
        // 存放配置数据bean至本地缓存
        CacheStore.setConfigData(resp);
        // 处理配置参数数据包
        appDataManager.handleConfigData(activity, listener, resp);
        activity.hideProgress();
    }
}
