package com.torvonor.yunju.http.request;

/**
 * 红包内容
 */
public class RedPackageTemplateBean {

	public String rpId = "";
}
