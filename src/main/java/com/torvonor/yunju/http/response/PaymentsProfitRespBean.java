/*
 * Lists transaction records with business ids, payer and payee ids, balances before and after,
 * amount, status and type, all as strings.
 */
package com.torvonor.yunju.http.response;

import java.util.ArrayList;

public class PaymentsProfitRespBean extends ResponseBaseRespBean {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * type codes 1 to 4 mean income, expense, freeze and unfreeze, separate from the status codes
	 * that track an order's steps.
	 */
	public ArrayList<PaymentsProfitData> data = new ArrayList<PaymentsProfitRespBean.PaymentsProfitData>();
	
	/**
	 * 交易明细数据
	 */
	public static class PaymentsProfitData
	{
		/**
		 * Balances come in before/after pairs for each side, e.g. a payee with
		 * inAccountBeforeMoney "10" receiving money "5" shows inAccountAfterMoney "15".
		 */
		public PaymentsProfitData(){}

		/** 创建时间 */
		public String createDate = "";
		/** 业务类型 */
		public String busType = "";
		/** 业务ID */
		public String busId = "";
		/** 业务ID对外显示 */
		public String busShowId = "";
		/** 收款人ID */
		public String inAccountId = "";
		
		/** 付款人ID */
		public String outAccountId = "";
		/** 简短描述(通常也是标题) */
		public String introduce = "";
		/** 具体描述(通常也是正文) */
		public String memo = "";
		/** 支付方式 */
		public String payMethon = "";
		
		/** 付款后付款人余额 */
		public String outAccountAfterMoney = "";
		/** 收款后收款人余额 */
		public String inAccountAfterMoney = "";
		/** 收款前收款人余额 */
		public String inAccountBeforeMoney = "";
		/** 付款前付款人余额 */
		public String outAccountBeforeMoney = "";
		/** id */
		public String id = "";
		
		/** 交易状态(1：下单>>2：支付>>3：提交方案>>4：确认方案>>5：下单接活) */
		public String status = "";
		/** 交易名称 */
		public String title = "";
		/** 交易金额 */
		public String money = "";
		/** 支付类型（1：收入,2：支出,3：冻结,4:解冻） */
		public String type = "";
		/** 创建时间 */
		public String createTime = "";
	}
	
	
}
