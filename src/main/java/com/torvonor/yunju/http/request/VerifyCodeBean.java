package com.torvonor.yunju.http.request;

/**
 * 校验短信验证码；phone 为空时校验已登录用户。
 */
public class VerifyCodeBean {

	public String phone = "";
	public String code = "";
}
