package com.torvonor.yunju.bean;

/**
 * 点赞评论视图的设置。id 为空串或 "0" 表示还没有。
 */
public class PraisesCommentsMode {

	public String praiseId = "";// 点赞的业务 id
	public String commentId = "";// 评论的业务 id
	public String likeNumber = "";// 点赞数
	public String commentNumber = "";// 评论数
	public String busType = "";// 业务类型：1 广告，2 任务，3 红包
	public boolean isDividePager;// 是否分页加载评论
}
