/*
 * Holds access and refresh tokens, expiry, scope and user IDs, or errcode and errmsg, all as
 * Strings, outside the shared response base.
 */
package com.torvonor.yunju.http.response;

public class WechatRespBean {
	public String scope = "";
	public String unionid = "";
	public String openid = "";
	public String expires_in = "";
	public String refresh_token = "";
	public String access_token = "";
	public String errcode = "";
	public String errmsg = "";
}
