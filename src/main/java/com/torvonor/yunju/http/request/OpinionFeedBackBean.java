package com.torvonor.yunju.http.request;

/**
 * 意见反馈
 */
public class OpinionFeedBackBean {

	public String content = "";
	public String contact = "";// 联系方式
}
