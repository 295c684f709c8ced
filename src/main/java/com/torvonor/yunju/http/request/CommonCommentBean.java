package com.torvonor.yunju.http.request;

import java.util.ArrayList;

/**
 * 发表评论
 */
public class CommonCommentBean extends GeneralBaseBean {

	public String content = "";
	public String pid = "";// 回复的评论 id
	public ArrayList<String> imgBase64List;// 图片的 base64 编码
}
