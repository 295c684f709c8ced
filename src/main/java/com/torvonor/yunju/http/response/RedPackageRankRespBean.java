/*
 * Response for a ranking query whose data list holds one entry per ranked user, each field kept as
 * a string that defaults to empty rather than null.
 */
package com.torvonor.yunju.http.response;

import java.util.ArrayList;

public class RedPackageRankRespBean extends ResponseBaseRespBean{
	public static class RedPackageRankData {
		public String uid = "";// 用户ID
		public String sumMoney = "";// 金额
		public String luckNumber = "";// 幸运币
		public String nickName = "";// 昵称
		public String me = "";// 出现2表示自己，自己没在榜上，出1就在榜上了
		public String ranking = "";// 名次
		public String headIconUrl = "";// 头像
		
		public RedPackageRankData() {
			super();
		}	
	}	
	/**
	 * Starts as an empty list, so it is not null by default.
	 */
	public ArrayList<RedPackageRankData> data = new ArrayList<RedPackageRankData>();
	
	public RedPackageRankRespBean() {
		super();
	}
	
}
