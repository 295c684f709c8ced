/*
 * Receives parsed config data from AppDataManager, from memory or on the UI thread.
 */
package unnamed;

import com.torvonor.yunju.http.response.ConfigDataRespBean;

/**配置参数数据加载监听器*/
public interface ConfigDataListener {
    void callBack(ConfigDataRespBean data);
}
