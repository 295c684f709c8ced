/*
 * Receives parsed region data from AppDataManager, from memory or on the UI thread.
 */
package unnamed;

import com.torvonor.yunju.http.response.CityDataRespBean;

/**地区数据加载监听器*/
public interface CityDataListener {
    void callBack(CityDataRespBean data);
}
