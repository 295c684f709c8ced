package com.torvonor.yunju.http.request;

/**
 * 分享成功回调
 */
public class ShareCallBackBean {

	public String id = "";
}
