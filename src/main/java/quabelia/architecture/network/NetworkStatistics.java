/*
 * Collects one attempt's statistics as strings: interface name, start time, elapsed time, status
 * and network type. NetworkHelper sends them to the listener as a list.
 */
package quabelia.architecture.network;

import java.util.ArrayList;
import java.util.List;

public class NetworkStatistics {
    // 接口名称
    public String statiscsInterfaceName;
    // 请求开始时间
    public String statiscsReqBeginTime;
    // 处理时间
    public String elapsedTime = "";
    // 返回结果
    public String httpStatus;

    // 网络环境
    public String netStatus;

    // 拿取要发送的数据列表
    public List<String> getStatisticsList() {
        // The order is always name, begin time, elapsed, status, network. Fields not yet set go in
        // as null.
        List<String> list = new ArrayList<String>();
        list.add(statiscsInterfaceName);
        list.add(statiscsReqBeginTime);
        list.add(elapsedTime);// 联接时间
        list.add(httpStatus);// 结果
        list.add(netStatus);// 接入点
        return list;
    }
}
