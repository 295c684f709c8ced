package com.torvonor.yunju.bean;

/**
 * 关注（订阅）列表的一行。由 CommonFocusData 拷贝而来，用户信息提到顶层；字段要在本类声明，列表适配器才读得到。
 */
public class FocusListMode {

	public String id = "";
	public String createDate = "";// 关注时间
	public String lucky = "";// 手气
	public String nickName = "";
	public String gender = "";
	public String headIconUrl = "";
}
