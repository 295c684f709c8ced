package com.torvonor.yunju.http.request;

/**
 * 找回密码
 */
public class ResetPasswordBean {

	public String phoneNumber = "";
	public String password = "";
}
