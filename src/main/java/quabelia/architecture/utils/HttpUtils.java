package quabelia.architecture.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import quabelia.architecture.common.Common;

/**
 * 网络状态
 */
public class HttpUtils {

	private static NetworkInfo getActiveNetworkInfo() {
		ConnectivityManager cm = (ConnectivityManager) Common.application
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo();
	}

	/**
	 * 是否有网络连接(任何类型), 子类NetworkUtils2以同名方法只认wifi
	 */
	public static boolean isNetworkConnected() {
		NetworkInfo info = getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 当前连接类型: 1 cmwap, 3 uniwap/3gwap (代理10.0.0.172:80), 2 ctwap (代理10.0.0.200:80), 4 wifi,
	 * 5 其他移动网络, 0 无连接
	 */
	public static int getConnectedType() {
		NetworkInfo info = getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return 0;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return 4;
		}
		// 移动网络按接入点名称区分wap
		String apn = info.getExtraInfo() == null ? "" : info.getExtraInfo().toLowerCase();
		if (apn.startsWith("cmwap")) {
			return 1;
		}
		if (apn.startsWith("ctwap")) {
			return 2;
		}
		if (apn.startsWith("uniwap") || apn.startsWith("3gwap")) {
			return 3;
		}
		return 5;
	}
}
