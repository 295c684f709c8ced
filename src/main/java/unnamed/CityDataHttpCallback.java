/*
 * Network callback for AppDataManager.loadCityData: on success it caches the raw response, hands
 * it to handleCityData, then hides the progress shown before the request; on failure it only hides
 * progress, so the listener is never called.
 */
package unnamed;

import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

/**
 * Http Callback
 */
class CityDataHttpCallback implements HttpCallback2 {
    final AppDataManager appDataManager;
    final TorvonorBaseActivity activity;
    final CityDataListener listener;

    CityDataHttpCallback(AppDataManager appDataManager, TorvonorBaseActivity activity, CityDataListener listener) {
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
        // 存放地区数据bean至本地缓存
        CacheStore.setCityData(resp);
        // 处理地区数据包
        appDataManager.handleCityData(activity, listener, resp);
        activity.hideProgress();
    }
}
