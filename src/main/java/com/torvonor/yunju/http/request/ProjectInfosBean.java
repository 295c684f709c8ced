package com.torvonor.yunju.http.request;

/**
 * 按 id 获取或领取广告
 */
public class ProjectInfosBean {

	public String id = "";
}
