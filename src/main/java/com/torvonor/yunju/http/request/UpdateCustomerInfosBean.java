package com.torvonor.yunju.http.request;

/**
 * 修改个人资料
 */
public class UpdateCustomerInfosBean {

	public String professionId = "";
	public String cityCode = "";
	public String nickName = "";
	public String gender = "";
	public String age = "";
	public String interest = "";// 兴趣 id，逗号分隔
}
