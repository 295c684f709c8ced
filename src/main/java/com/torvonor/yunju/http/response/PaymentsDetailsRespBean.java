package com.torvonor.yunju.http.response;

import java.io.Serializable;

public class PaymentsDetailsRespBean extends ResponseBaseRespBean {

	private static final long serialVersionUID = 1L;
	
	public PaymentsDetailsData data = new PaymentsDetailsData();
	
	/**
	 * Also the base class of MessageListRespBean.MessageExtendData, so renaming a field here
	 * changes that class too. It is serializable so that its fields are written with that class.
	 */
	public static class PaymentsDetailsData implements Serializable{
		private static final long serialVersionUID = 1L;

		/** 收益金额	*/
		public String income = "";
		/** 该业务ID */
		public String busId = "";
		/** 业务ID对外显示 */
		public String busShowId = "";
		/** 收款账户ID */
		public String inAccountId = "";
		/** 简短描述(通常也是标题) */
		public String introduce = "";
		/** 具体描述(通常也是正文) */
		public String memo = "";
		/** 支付方式  */
		public String payMethon = "";
		/** 支付类型(''：对账情形  1：跑者人脉等级认证 2：电话保护费用) */
		public String payType = "";
		/** 标题名称 */
		public String title = "";
		/** 付款者付款后的剩余金额，当付款者是系统压根不显示该值 */
		public String outAccountAfterMoney = "";
		/** 实际金额  */
		public String money = "";
		/** 收款人收款后的余额 */
		public String inAccountAfterMoney = "";
		/** id */
		public String id = "";
		/** 业务类型(权证、出售、接活、赏金任务 、红包) */
		public String busType = "";
		/** 创建时间 */
		public String createDate = "";
		/** 支付方式返回的流水id */
		public String accountSerialId = "";
	}
	
}
