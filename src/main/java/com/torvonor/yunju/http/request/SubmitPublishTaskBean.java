package com.torvonor.yunju.http.request;

import java.util.ArrayList;

/**
 * 提交任务发布（文字加图片）
 */
public class SubmitPublishTaskBean {

	public String taskId = "";
	public String content = "";
	public ArrayList<String> imgBase64List = new ArrayList<String>();// 图片的 base64 编码
}
