package com.torvonor.yunju.http.request;

/**
 * 红包留言
 */
public class RedPackageCommentBean {

	public String id = "";
	public String leaveMessage = "";
}
