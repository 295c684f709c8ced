package com.torvonor.yunju.http.request;

/**
 * 微博用户信息请求
 */
public class WeiboCustomerBean {

	public String access_token = "";
	public String uid = "";
}
