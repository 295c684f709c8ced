package com.torvonor.yunju.http.request;

/**
 * 举报
 */
public class CommonReportBean extends GeneralBaseBean {

	public String reportType = "";// 举报类型 "1" 到 "6"
}
