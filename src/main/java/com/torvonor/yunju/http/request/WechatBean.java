package com.torvonor.yunju.http.request;

/**
 * 用微信授权 code 换取 access_token
 */
public class WechatBean {

	public String appid = "YOUR_WECHAT_APP_ID";
	public String secret = "YOUR_WECHAT_APP_SECRET";
	public String code = "";
	public String grant_type = "authorization_code";
}
