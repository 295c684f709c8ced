package com.torvonor.yunju.http.request;

/**
 * 解绑提现账户
 */
public class PaymentsUnBindBean {

	public String id = "";// 绑定记录 id
}
