package com.torvonor.yunju.http.response;

/**
 * 分页基础类
 *
 */
public class PageBaseRespBean {
	
	/** 当前页码 */
	public int pageIndex;
	/** 页面数 */
	public int pageCount;
	/** 每页容量 */
	public int pageSize;
	/** 行数 */
	public int rowCount;
	
}
