package com.torvonor.yunju.http.request;

/**
 * 第三方登录：微信带完整资料，QQ 和微博只带 openid。
 */
public class ThirtyPartBean {

	public BindThirtyPartBean wxUserInfo;
	public String qqOpenId = "";
	public String wbOpenId = "";
}
