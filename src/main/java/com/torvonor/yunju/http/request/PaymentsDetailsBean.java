package com.torvonor.yunju.http.request;

/**
 * 收支明细
 */
public class PaymentsDetailsBean extends CommonPagerBean {

	public String type = "";// 明细类型
}
