/*
 * Lists payment records with payer and payee ids, their balances after the transfer, amount,
 * business type and id, and a status.
 */
package com.torvonor.yunju.http.response;

import java.util.ArrayList;

public class PaymentsRespBean extends ResponseBaseRespBean{
	
	private static final long serialVersionUID = 1L;
	
	public ArrayList<PaymentsData> data = new ArrayList<PaymentsData>();
	
	/**
	 * status is "1" for newly created and "2" once withdrawn; money and balances are strings to
	 * parse before comparing.
	 */
	public static class PaymentsData {
		/** id */
		public String id = "";
		/** 实际金额 */
		public String money = "";
		/** 付款者付款后的剩余金额，当付款者是系统压根不显示该值	 */
		public String outAccountAfterMoney = "";
		/** 付款者ID */
		public String outAccountId = "";
		/** 收款人收款后的收款账户余额，当付款方是系统时， 收款人余额是累加后的余额 */
		public String inAccountAfterMoney = "";
		/** 收款者ID	 */
		public String inAccountId = "";
		/** 业务类型(权证、出售、接活、赏金任务 、红包) */
		public String busType = "";
		/** 该业务ID */
		public String busId = "";
		/** 业务实际价格 */
		public String income = "";
		/** 简短描述(通常也是标题) */
		public String introduce = "";
		/** 创建时间 */
		public String createDate = "";
		/** 该金额的状态 （1:新创建 2:提现成功）*/
		public String status = "";
	}
	
	
}
