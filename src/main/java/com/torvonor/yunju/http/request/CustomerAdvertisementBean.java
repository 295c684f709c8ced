package com.torvonor.yunju.http.request;

/**
 * 按状态获取我的广告
 */
public class CustomerAdvertisementBean extends CommonPagerBean {

	public String status = "";// "0" 到 "3"，对应四个标签页
}
