/*
 * Response whose data is a bare Object with no fields of its own.
 */
package com.torvonor.yunju.http.response;

/**
 * 适用于在点赞时的json反馈中
 *
 */
public class GeneralBaseRespBean extends ResponseBaseRespBean {
	
	private static final long serialVersionUID = 1L;
	
	public Object data = new Object();
}
