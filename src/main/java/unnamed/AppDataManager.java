/*
 * Loads three kinds of app-wide data (welcome screen, region, config) through the same three-step
 * lookup: first the bean held on this singleton, then the JSON string that CacheStore keeps in
 * preferences, then a request through ApiRequests. A network success reaches the matching
 * HttpCallback class, which writes the raw response to CacheStore and then calls the handle method
 * here. A cache hit calls the handle method directly. Each handle method parses the JSON into its
 * field and, when a listener is given, posts a Runnable to the activity's UI thread that reads the
 * field back and passes it on. The static fetch methods only refresh the preference cache and
 * leave the in-memory fields as they were.
 */
package unnamed;

import android.text.TextUtils;

import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.response.CityDataRespBean;
import com.torvonor.yunju.http.response.ConfigDataRespBean;
import com.torvonor.yunju.http.response.WelcomeDataRespBean;

/**应用基础数据管理*/
public class AppDataManager {

    /**
     * Created lazily by getInstance; the three bean fields below live on this one object and are
     * read back later by the listener Runnables.
     */
    private static AppDataManager instance;
    /**闪屏数据bean*/
    WelcomeDataRespBean welcomeData;
    /**地区数据bean*/
    CityDataRespBean cityData;
    /**配置数据bean*/
    ConfigDataRespBean configData;

    private AppDataManager() {

    }

    /** 单例模式 */
    public synchronized static AppDataManager getInstance() {
        // The check and the creation run under the class lock of this synchronized method, so
        // concurrent callers share one instance.
        if (instance == null) {
            instance = new AppDataManager();
        }
        return instance;
    }

    /**处理地区数据包*/
    void handleCityData(final TorvonorBaseActivity activity, final CityDataListener cityListener, String resp) {
        // 城市数据bean
        cityData = GsonUtils.fromJsonResponse(resp, CityDataRespBean.class);
        // The parsed bean is kept even when there is no listener, so a later loadCityData with a
        // listener can answer from memory.
        if (cityListener != null) {
            // Runs the listener on the activity's UI thread whatever thread called this; the
            // Runnable reads cityData when it runs, not when it is posted.
            activity.runOnUiThread(new CityDataListenerRunnable(this, cityListener));
        }
    }

    /**处理配置参数数据包*/
    void handleConfigData(final TorvonorBaseActivity activity, final ConfigDataListener configListener, String resp) {
        // 配置数据
        configData = GsonUtils.fromJsonResponse(resp, ConfigDataRespBean.class);
        if (configListener != null) {
            activity.runOnUiThread(new ConfigDataListenerRunnable(this, configListener));
        }
    }

    /**加载欢迎页数据*/
    public static void loadWelcomeData(final TorvonorBaseActivity activity, final WelcomeDataListener welcomeListener) {
        // This overload always asks for the progress indicator if a network request turns out to
        // be needed.
        getInstance().loadWelcomeDataCached(activity, welcomeListener, true);
    }

    /**处理闪屏数据包*/
    void handleWelcomeData(final TorvonorBaseActivity activity, final WelcomeDataListener welcomeListener, String resp) {
        welcomeData = GsonUtils.fromJsonResponse(resp, WelcomeDataRespBean.class);
        if (welcomeListener != null) {
            activity.runOnUiThread(new WelcomeDataListenerRunnable(this, welcomeListener));
        }
    }

    public static void loadWelcomeData(final TorvonorBaseActivity activity, final WelcomeDataListener welcomeListener,
                                       boolean needProgress) {
        getInstance().loadWelcomeDataCached(activity, welcomeListener, needProgress);
    }

    /**
     * 获取服务器最新的地区数据
     * 保存至本地
     */
    public static void fetchCityData() {
        // 获取最新的城市数据
        ApiRequests.getAllCity(new CityDataSaveCallback(), 0);
    }

    /**加载欢迎页数据*/
    private void loadWelcomeDataCached(final TorvonorBaseActivity activity,
                                       final WelcomeDataListener welcomeListener,
                                       final boolean showProgress) {
        // The memory shortcut calls the listener synchronously and only when there is one; with a
        // null listener the cache or network path still runs and refreshes the field.
        if (welcomeData != null && welcomeListener != null) {
            welcomeListener.onWelcomeDataLoaded(welcomeData);
            return;
        }

        // 通过缓存获取存储的闪屏数据
        String resp = CacheStore.getWelcomeData();
        // An empty string is also what CacheStore returns when nothing was ever saved, so both
        // cases go to the network.
        if (TextUtils.isEmpty(resp)) {
            // The same flag is handed to WelcomeDataHttpCallback, so progress is hidden later only
            // if it was shown here.
            if (showProgress) {
                activity.showProgress();
            }
            // 获取欢迎页数据
            ApiRequests.getWelcomeData(new WelcomeDataHttpCallback(this, activity, welcomeListener, showProgress), 0);
        } else {
            // 处理闪屏数据
            handleWelcomeData(activity, welcomeListener, resp);
        }
    }

    /**
     * 获取服务器最新的配置参数
     * 保存至本地
     */
    public static void fetchConfigData() {
        // The response only reaches the preference cache; configData keeps its old value until a
        // load call reparses the cache.
        ApiRequests.getSettings(new ConfigDataSaveCallback(), 0);
    }

    /**
     * 加载地区数据
     *
     * @param activity
     * @param cityListener
     */
    public void loadCityData(final TorvonorBaseActivity activity, final CityDataListener cityListener) {
        // Same memory-first rule as the welcome path: a null listener skips this shortcut.
        if (cityData != null && cityListener != null) {
            cityListener.callBack(cityData);
            return;
        }
        // 通过缓存获取存储的地区数据
        String resp = CacheStore.getCityData();
        if (TextUtils.isEmpty(resp)) {
            // Unlike the welcome path, progress is always shown here; CityDataHttpCallback hides
            // it on both success and failure.
            activity.showProgress();
            // 获取全部地区数据
            ApiRequests.getAllCity(
                    new CityDataHttpCallback(this, activity, cityListener), 0);
        } else {
            // 处理地区数据包
            handleCityData(activity, cityListener, resp);
        }
    }

    /**提示绑定微信公众号, 确认后交给confirmListener*/
    public void showBindWechatTips(final TorvonorBaseActivity activity, final ConfirmListener confirmListener) {
        // Passes confirmListener straight to DialogUtils; this class does not handle the user's
        // choice itself.
        DialogUtils.showCheckDialog(activity, 0, "提示", "绑定微信公众号后才能领取红包，是否现在去绑定？",
                "去绑定", "取消", confirmListener, null, false, 0);
    }

    /**
     * 加载配置参数
     *
     * @param activity
     * @param configListener
     */
    public void loadConfigData(final TorvonorBaseActivity activity, final ConfigDataListener configListener) {
        if (configData != null && configListener != null) {
            configListener.callBack(configData);
            return;
        }
        // 通过缓存获取存储的配置数据
        String resp = CacheStore.getConfigData();
        if (TextUtils.isEmpty(resp)) {
            // Always shown; ConfigDataHttpCallback hides it whether the request succeeds or fails.
            activity.showProgress();
            // 获取最新的配置参数
            ApiRequests.getSettings(
                    new ConfigDataHttpCallback(this, activity, configListener), 0);
        } else {
            // 处理配置参数数据包
            handleConfigData(activity, configListener, resp);
        }
    }

}
