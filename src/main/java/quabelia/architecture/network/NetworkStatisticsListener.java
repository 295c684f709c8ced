package quabelia.architecture.network;

import java.util.List;

/**
 * 每次请求结束后收到请求的统计信息
 */
public interface NetworkStatisticsListener {

	void addStatisticszList(List<String> statistics);
}
