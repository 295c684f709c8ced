/*
 * Offers one-call entry points: each builds a fresh NetworkAction for the given listener and tag
 * and starts its request. The connection method is set on that action's own helper parameters
 * first, so it never leaks to other requests. A null or empty method keeps the default from
 * NetworkParams.
 */
package quabelia.architecture.network;

import android.text.TextUtils;

import java.util.HashMap;

public class NetworkFactory {
    public static final void request(NetworkStatisticsListener netStamLis, NetworkRequestListener listener, int tag,
            String url, String method) {
        NetworkAction action = new NetworkAction(netStamLis, listener, tag);
        // 设置连接请求参数的对象
        if (!TextUtils.isEmpty(method)) {
            // Takes effect before execute starts the thread, so the worker reads this method when
            // it builds the connection.
            action.getNetHelper().getNetParams().connMethod = method;
        }
        action.execute(url);
    }

    public static final void request(NetworkStatisticsListener netStamLis, NetworkRequestListener listener, int tag,
            String url, HashMap<String, Object> params, String method) {
        NetworkAction action = new NetworkAction(netStamLis, listener, tag);
        // 设置连接请求参数的对象
        if (!TextUtils.isEmpty(method)) {
            action.getNetHelper().getNetParams().connMethod = method;
        }
        // With POST as the method, params end up in the request body; with any other method they
        // stay in the query string.
        action.execute(url, params);
    }
}
