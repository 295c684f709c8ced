package com.torvonor.yunju.http.request;

/**
 * 订单申诉
 */
public class AppealOrderBean {

	public String id = "";
	public String reason = "";// 申诉理由
}
