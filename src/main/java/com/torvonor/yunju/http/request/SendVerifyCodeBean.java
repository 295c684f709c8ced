package com.torvonor.yunju.http.request;

/**
 * 发送短信验证码；phone 为空时发给已登录用户。
 */
public class SendVerifyCodeBean {

	public String phone = "";
}
