package com.torvonor.yunju.http.request;

/**
 * 申请提现
 */
public class PaymentsWithdrawlsBean {

	public String cashBindingId = "";// 提现账户的绑定 id
	public String money = "";// 金额，单位分
}
