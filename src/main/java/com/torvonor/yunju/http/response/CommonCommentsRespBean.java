package com.torvonor.yunju.http.response;

import java.io.Serializable;
import java.util.ArrayList;

import com.torvonor.yunju.bean.CommentImgMode;

/**
 * 通用评论列表。CommentData 经 listToMaps 转成 map，字段都在本类声明。
 */
public class CommonCommentsRespBean extends ResponseBaseRespBean {

	private static final long serialVersionUID = 1L;

	public ArrayList<CommentData> data = new ArrayList<CommentData>();

	public static class CommentData implements Serializable {
		private static final long serialVersionUID = 1L;
		public String id = "";
		public String uHeadImg = "";// 头像
		public String uName = "";// 昵称
		public String uGender = "";// 1 男
		public String content = "";
		public String createDate = "";
		public String likesNumber = "";
		public String isLike = "";// "1" 已点赞
		public SuperCommentData pComment = new SuperCommentData();// 回复的父评论
		public ArrayList<CommentImgMode> imgList = new ArrayList<CommentImgMode>();// 评论图片
	}

	/**
	 * 父评论；id 为空表示没有。须可序列化，新增评论转 map 时才保持原类型。
	 */
	public static class SuperCommentData implements Serializable {
		private static final long serialVersionUID = 1L;
		public String id = "";
		public String uName = "";
		public String content = "";
	}

	/**
	 * 发表评论后返回的单条评论
	 */
	public static class CommonCommentRespBean extends ResponseBaseRespBean {
		private static final long serialVersionUID = 1L;
		public CommentData data = new CommentData();
	}
}
