package com.torvonor.yunju.http.request;

/**
 * 自媒体价值答题
 */
public class AnswerMediaTaskBean {

	public String questionId = "";
	public String answerId = "";
	public String sourceId = "";
	public String dateSource = "";
}
