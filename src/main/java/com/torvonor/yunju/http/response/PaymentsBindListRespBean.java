/*
 * Lists the user's bound payout accounts, each with account number, holder name, phone, ID card,
 * icon and a numeric type.
 */
package com.torvonor.yunju.http.response;

import java.io.Serializable;
import java.util.ArrayList;

public class PaymentsBindListRespBean extends ResponseBaseRespBean {
	
	private static final long serialVersionUID = 1L;
	
	public ArrayList<PaymentsBindData> data = new ArrayList<PaymentsBindData>();
	
	public static class PaymentsBindData implements Serializable{
		private static final long serialVersionUID = 1L;

		/**
		 * type is 1 for WeChat, 2 for Alipay and 3 for bank card; iconResId and isChoiced default
		 * to 0 and false until set.
		 */
		public PaymentsBindData() {}
		
		/** id */
		public String id = "";
		/** 身份证号 */
		public String identityCard ="";
		/** 用户id */
		public String userId = "";
		/** 个人收款账户账号 */
		public String account = "";
		/** 图标url */
		public String url = "";
		/** 该账户的名称 */
		public String title = "";
		/** 是否被选择类型的选中标志 */
		public boolean isChoiced;
		/** 绑定资料的类型(1:微信，2:支付宝，3:银行卡) */
		public int type;
		/** 同样根据类型来返回该类型相对应的图标*/
		public int iconResId;
		/** 收款人真实姓名 */
		public String realName = "";
		/** 收款人电话号码 */
		public String phoneNumber = "";
		
		
	}
	
}
