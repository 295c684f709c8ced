package com.torvonor.yunju.http.request;

import java.io.Serializable;

/**
 * 第三方账号信息，登录、注册和绑定时带上；经 Intent 在页面间传递。
 */
public class BindThirtyPartBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public int type;// 1 微信，2 QQ，3 微博
	public String openid = "";
	public String nickname = "";
	public String headimgurl = "";
	public String sex = "";// "1" 男，"2" 女
}
