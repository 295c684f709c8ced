package com.torvonor.yunju.http.request;

/**
 * 检查手机号是否已注册
 */
public class CheckPhoneBean {

	public String phoneNumber = "";
}
