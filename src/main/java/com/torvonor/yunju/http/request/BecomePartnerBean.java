package com.torvonor.yunju.http.request;

/**
 * 申请成为合伙人
 */
public class BecomePartnerBean {

	public String name = "";
	public String phoneNumber = "";
	public String type = "";// 合伙人类型
}
