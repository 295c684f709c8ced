package com.torvonor.yunju.http.request;

/**
 * 推荐奖励列表
 */
public class RecommendCustomerBean extends CommonPagerBean {

	public String type = "";// "1" 到 "4"，对应四个标签页
}
