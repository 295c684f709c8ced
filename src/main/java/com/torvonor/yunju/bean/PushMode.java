package com.torvonor.yunju.bean;

/**
 * 
 * 描述：推送实体类
 * 
 */
public class PushMode {
	
	/**
	 * busId defaults to an empty string rather than null, so readers can compare or send it
	 * without a null check.
	 */
	public String busId = "";// 业务id,用于对于页面打开后的获取服务器端数据的
	
	public int busType;// （系统放红包，自己放红包，系统中奖等）
	
	public int action; // 打开对应的页面
}
