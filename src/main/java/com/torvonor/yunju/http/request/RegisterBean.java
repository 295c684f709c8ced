package com.torvonor.yunju.http.request;

/**
 * 注册
 */
public class RegisterBean {

	public String phoneNumber = "";
	public String password = "";
	public String comeinCode = "";// 推荐码
	public String age = "";
	public String gender = "";
	public String gameMoney = "";// 游戏得到的金额
	public String professionId = "";
	public String personalityId = "";
	public String interest = "";// 兴趣 id，逗号分隔
	public BindThirtyPartBean wxUserInfo;
	public BindThirtyPartBean qqUserInfo;
	public BindThirtyPartBean wbUserInfo;
}
