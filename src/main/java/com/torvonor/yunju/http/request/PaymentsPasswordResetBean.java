package com.torvonor.yunju.http.request;

/**
 * 修改支付密码
 */
public class PaymentsPasswordResetBean {

	public String oldPwd = "";
	public String newPwd = "";
}
