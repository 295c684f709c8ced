/*
 * Holds a WeChat user profile with location, avatar URL, a privilege list that starts empty and
 * errcode and errmsg fields; it is neither Serializable nor based on the shared response class.
 */
package com.torvonor.yunju.http.response;

import java.util.ArrayList;
import java.util.List;

/**
 * 微信登陆,获取用户信息
 */
public class WechatCustomerRespBean {
	public String sex = "";
	public String nickname = "";
	public String unionid = "";
	public String province = "";
	public String openid = "";
	public String headimgurl = "";
	public String country = "";
	public String city = "";
	public List<String> privilege = new ArrayList<String>();
	public String errcode = "";
	public String errmsg = "";
}
