package com.torvonor.yunju.http.request;

/**
 * 绑定提现账户
 */
public class PaymentsBindBean {

	public String account = "";
	public String realName = "";
	public String identityCard = "";
	public int type;// 账户类型，3 支付宝
}
