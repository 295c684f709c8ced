package quabelia.architecture.common;

import android.app.Application;

@SuppressWarnings("unused")
public class Common {

	// key under which adapter view holders are stored as a view tag
	public static int keyOfTag = 16908311;

	public static String[] SSLhostName;

	// 设置sslhost的方法
	public static final void setSSLHostName(String... host) {
		// A null array leaves the previous host list in place; an empty array clears it.
		if (host != null) {
			int length = host.length;
			SSLhostName = new String[length];
			for (int i = 0; i < length; i++) {
				SSLhostName[i] = host[i];
			}
		}
	}

	public static Application application;

}
