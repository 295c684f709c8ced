package com.torvonor.yunju.http.request;

/**
 * 设置或验证支付密码
 */
public class PaymentsPasswordBean {

	public String pwd = "";
}
