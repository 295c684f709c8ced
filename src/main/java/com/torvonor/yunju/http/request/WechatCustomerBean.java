package com.torvonor.yunju.http.request;

/**
 * 微信用户信息请求
 */
public class WechatCustomerBean {

	public String access_token = "";
	public String openid = "";
}
