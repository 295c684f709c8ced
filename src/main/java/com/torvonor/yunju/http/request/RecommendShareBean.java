package com.torvonor.yunju.http.request;

/**
 * 推荐分享链接的参数
 */
public class RecommendShareBean {

	public String code = "";// 邀请码
}
