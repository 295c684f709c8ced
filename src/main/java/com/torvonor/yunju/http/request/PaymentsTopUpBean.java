package com.torvonor.yunju.http.request;

/**
 * 充值下单
 */
public class PaymentsTopUpBean {

	public String total_fee = "";// 金额，单位分
}
