package com.torvonor.yunju.http.request;

/**
 * 手机号登录；带上第三方信息时同时绑定该账号。
 */
public class CustomerLoginBean {

	public String phoneNumber = "";
	public String password = "";
	public BindThirtyPartBean wxUserInfo;
	public BindThirtyPartBean qqUserInfo;
	public BindThirtyPartBean wbUserInfo;
}
