package unnamed;

import com.torvonor.yunju.R;

/**
 * 服务器地址配置: scheme and host without port or trailing slash, read from the string resource
 * api_url when the class is first used. It is a plain field, so a run can point it elsewhere.
 */
public class ApiConfig {
    public static String apiUrl = ResourceUtils.getString2(R.string.api_url);
}
