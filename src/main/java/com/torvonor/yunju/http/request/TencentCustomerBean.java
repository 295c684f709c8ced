package com.torvonor.yunju.http.request;

/**
 * QQ 用户信息请求
 */
public class TencentCustomerBean {

	public String access_token = "";
	public String openid = "";
	public String oauth_consumer_key = "YOUR_QQ_APP_ID";// QQ 应用 id
}
