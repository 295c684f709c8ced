package com.torvonor.yunju.http.request;

/**
 * 红包企业介绍
 */
public class RedPackageIntroduceBean {

	public String id = "";// 企业 id
}
