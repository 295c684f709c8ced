/*
 * Receives parsed welcome screen data from AppDataManager, from memory or on the UI thread.
 */
package unnamed;

import com.torvonor.yunju.http.response.WelcomeDataRespBean;

/**闪屏数据加载监听器*/
public interface WelcomeDataListener {
    void onWelcomeDataLoaded(WelcomeDataRespBean data);
}
