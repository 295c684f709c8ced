/*
 * Holds the connection settings one helper reads on every request: timeouts, method, retry count
 * and gap, charset and whether statistical parameters are added. It also holds a static header map
 * that every connection of every helper sends.
 */
package quabelia.architecture.network;

import java.util.HashMap;

public class NetworkParams {
    public static final String POST = "POST";
    public static final String GET = "GET";

    // 连接请求参数
    public int connectionTimeout = 30000;// 连接超时时间

    public int readTimeout = 30000;// 读取超时时间

    /**
     * The default is POST, so unless a caller changes it, any query string is moved into the body.
     */
    public String connMethod = POST;

    /**
     * 0 or less means a single attempt; getConnection lowers this by one per retry.
     */
    public int netRetry = 0;// 重试次数

    /**
     * Milliseconds slept before each retry.
     */
    public long retryGap = 300;// 重试间隔

    public String charsetCode = "UTF-8";
    // 是否在联接中默认加入统计参数
    public boolean isHasStatisticalParams = true;
    // 请求中的Header参数列表
    private static HashMap<String, String> requestParamsMap = new HashMap<String, String>();
    static {
        // 创建请求对象的Header句柄，Accept:表明浏览器接收的媒体类型及优先级; Accept-Language:表明浏览器所支持的语言类型
        requestParamsMap.put("Accept", "*/*");
        requestParamsMap.put("Accept-Language", "zh-CN");
        requestParamsMap.put("Charset", "UTF-8");
        // "Connection" must be "Keep-Alive" or "close"
        requestParamsMap.put("Connection", "Keep-Alive");
    }

    /**
     * Returns the shared map itself, so changes made through it reach every later connection.
     */
    public static final HashMap<String, String> getRequestParamsMap() {
        return requestParamsMap;
    }

    /**
     * Adds a header or replaces one with the same key, for all helpers.
     */
    public static final void setRequestParamsMap(String key, String value) {
        requestParamsMap.put(key, value);
    }
}
