/*
 * Request parameters for a paged ranking query, adding a ranking type.
 */
package com.torvonor.yunju.http.request;

public class RedPackageRankBean extends CommonPagerBean{
	public String type = "";// 1红包排行榜，2奖池排行榜
	
	public RedPackageRankBean() {
		super();
	}

}
