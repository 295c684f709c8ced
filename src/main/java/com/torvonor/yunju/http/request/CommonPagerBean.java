package com.torvonor.yunju.http.request;

/**
 * 分页请求的基类，只带页码。
 */
public class CommonPagerBean {

	public int pageIndex;// 当前页码，从 1 开始
}
