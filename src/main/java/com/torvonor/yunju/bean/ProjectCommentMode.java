package com.torvonor.yunju.bean;

import java.io.Serializable;

/**
 * 写评论页的参数，经 Intent 传递。
 */
public class ProjectCommentMode implements Serializable {

	private static final long serialVersionUID = 1L;

	public String adId = "";// 被评论的业务 id
	public String pid = "";// 回复的评论 id
}
