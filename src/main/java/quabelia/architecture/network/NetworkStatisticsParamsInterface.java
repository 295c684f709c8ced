package quabelia.architecture.network;

/**
 * 提供附加在url后面的统计参数
 */
public interface NetworkStatisticsParamsInterface {

	/**
	 * @return 形如 k=v&k2=v2 的参数串, 不带?和&前缀
	 */
	String getStatisticalParams();
}
