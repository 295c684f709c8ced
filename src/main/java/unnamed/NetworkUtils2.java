/*
 * Reports the active network's type from the system ConnectivityManager.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import quabelia.architecture.common.Common;
import quabelia.architecture.utils.HttpUtils;

public class NetworkUtils2 extends HttpUtils {
    /**
     * 检查当前是否为Wi-Fi网络状态，是：true，否：false
     */
    public final static boolean isNetworkConnected() {
        // True only on Wi-Fi; a connected mobile network still gives false.
        return getNetworkType() == ConnectivityManager.TYPE_WIFI;
    }

    public static final int getNetworkType() {
        final ConnectivityManager cm =
                (ConnectivityManager) Common.application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // -1 means there is no active network or it is not connected; otherwise a
        // ConnectivityManager TYPE_ constant is returned.
        if (null == info || !info.isConnected()) {
            return -1;
        }
        return info.getType();
    }
}
