/*
 * Result of grabbing a red packet: the packet id, the creator's id and name, and the money left
 * after commission.
 */
package com.torvonor.yunju.http.response;

import java.io.Serializable;

/**
 * 抢红包程序及得到幸运值
 *
 */
public class GrapRedPackageRespBean extends ResponseBaseRespBean {
	
	public GrapRedPackageRespBean(){}
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Initialized to an empty record, so reading data.money before a result is assigned yields ""
	 * instead of a null dereference.
	 */
	public GrapRedPackageData data = new GrapRedPackageData();
	
	/**
	 * 抢红包并获得幸运值内容
	 */
	public static class GrapRedPackageData implements Serializable{
		private static final long serialVersionUID = 1L;
		/** 红包id */
		public String rpSetId = "";
		/** id(不运用) */
		public String id = "";
		/** 用户ID(创建者) */
		public String userBaseId = "";
		/** 金额(系统返回会扣除佣金所剩下的金额) */
		public String money = "";
		/** 用户昵称 */
		public String userBaseName = "";
	}
}
