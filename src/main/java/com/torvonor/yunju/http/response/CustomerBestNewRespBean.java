/*
 * Holds a two-level commission summary: per-level and total head counts and incomes, intro and
 * remarks text, and a list of users. Every count and sum is a string that starts empty, so any
 * arithmetic needs parsing that copes with "".
 */
package com.torvonor.yunju.http.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 佣金人数统计Bean
 *
 */
public class CustomerBestNewRespBean extends ResponseBaseRespBean {

	private static final long serialVersionUID = 1L;

	/**
	 * CustomerBestNewData is a non-static inner class, so each instance needs an enclosing bean;
	 * this initializer supplies one.
	 */
	public CustomerBestNewData data = new CustomerBestNewData();

	/**
	 * 佣金人数统计内容
	 */
	public class CustomerBestNewData implements Serializable{
		private static final long serialVersionUID = 1L;

		/** 二级的人数 */
		public String secondNumber = "";
		/** 一层级的收入 */
		public String firstMoney = "";
		/** 收入 */
		public String totalMoney = "";
		/** 人数 */
		public String totalNumber = "";
		/** 二层级的收入 */
		public String secondMoney = "";
		/** 一层级的人数 */
		public String firstNumber = "";

		/** 引言（邀请码规则描述等） */
		public String introduce ="";
		/** 备注（等级说明） */
		public String remarks = "";
		/** 用户信息列表(昵称和头像图) */
		public ArrayList<CustomerData> userList = new ArrayList<CustomerData>();
	}
	
	/**
	 * 对应至用户列表Adapter的数据模式
	 */
	public static class CustomerData implements Serializable {
		
		public CustomerData(){}
		
		/** 用户id */
		public String uid = "";
		/** 头像地址 */
		public String headIconUrl = "";
		/** 用户昵称 */
		public String nickName ="";
		/** 注册时间*/
		public String createDate = "";
	}

}
