package com.torvonor.yunju.http.request;

/**
 * 修改登录密码
 */
public class UpdatePasswordBean {

	public String password = "";
	public String newpassword = "";
}
