package com.torvonor.yunju.http.request;

/**
 * 验证登录密码
 */
public class VerifyPasswordBean {

	public String password = "";
}
