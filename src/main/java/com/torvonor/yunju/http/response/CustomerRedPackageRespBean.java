/*
 * Returns the user's red packets as a list of items in data (amount, company names, date,
 * nickname, luck value), with a summary of luck, packet count and total money in extend.
 */
package com.torvonor.yunju.http.response;

import java.util.ArrayList;

/**
 * 客户-红包列表(我的红包)
 *
 */
public class CustomerRedPackageRespBean extends ResponseBaseRespBean {
	
	private static final long serialVersionUID = 1L;
	
	public ArrayList<CustomerRedPackageItemData> data = new ArrayList<CustomerRedPackageItemData>();
	/** 红包复用面 */
	public CustomerRedPackageDetails extend = new CustomerRedPackageDetails();
	
	/**
	 * 对应至红包详情界面的数据模式
	 */
	public static class CustomerRedPackageDetails {
		/** 获取的幸运值 */
		public String rpLucky = "";
		/** 红包数量 */
		public String rpCount = "";
		/** 以获得的金额 */
		public String allMoney = "";
	}
	
	/**
	 * 对应至红包详情列表Adapter的数据模式
	 */
	public static class CustomerRedPackageItemData {
		
		public CustomerRedPackageItemData() {}
		
		/** 金额 */
		public String money = "";
		/** 完整的公司名称(中文) */
		public String companyName = "";
		/** 创建的时间 */
		public String createDate = "";
		/** 公司简称 */
		public String companyShortName = "";
		/** 用户昵称 */
		public String name = "";
		/** 获取的幸运值 */
		public String lucky = "";
		
	}
	
}
