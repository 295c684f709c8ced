package com.torvonor.yunju.http.request;

/**
 * 通用业务请求（评论、关注、举报）的基类。
 */
public class GeneralBaseBean extends CommonPagerBean {

	public String busType = "";// 业务类型：1 广告，2 任务，3 红包，11 评论
	public String busId = "";// 业务编号
}
