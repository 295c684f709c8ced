/*
 * Lists users with id, avatar, nickname, contributed amount and registration date, all as strings
 * that default to empty.
 */
package com.torvonor.yunju.http.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 数据转化bean
 *
 */
public class CustomerRespBean extends ResponseBaseRespBean {

	private static final long serialVersionUID = 1L;
	/**
	 * Starts as an empty list, so iterating it before any records arrive yields nothing instead of
	 * failing.
	 */
	public ArrayList<CustomerData> data = new ArrayList<CustomerData>();
	
	/**
	 * 对应至提现成功Adapter的数据模式
	 */
	public static class CustomerData implements Serializable {
		private static final long serialVersionUID = 1L;

		public CustomerData() {}
		
		/** 用户id */
		public String uid = "";
		/** 头像地址 */
		public String headIconUrl = "";
		/** 用户昵称 */
		public String nickName ="";
		/** 贡献金额 */
		public String money = "";
		/** 注册时间*/
		public String createDate = "";
		
	}
}
