package unnamed;

/**
 * 红包排行榜缓存: one JSON response per rank tab, kept per user like CacheStore's list caches.
 */
public class CacheHelper {

    /**获取排行榜数据, 没有缓存时为""*/
    public static final String getCachedData(int tab) {
        return (String) PreferenceHelper.getPreference(UserSessionManager.getCustomerId2() + "_cacha_red_package_rank_" + tab, "");
    }

    /**保存排行榜数据*/
    public static final boolean saveCachedData(int tab, String data) {
        return PreferenceHelper.putPreference(UserSessionManager.getCustomerId2() + "_cacha_red_package_rank_" + tab, data);
    }
}
