package com.torvonor.yunju.bean;

import java.io.Serializable;

/**
 * 评论图片实体类；imageurl 也是图片网格适配器的键，所以字段要在本类声明。
 */
public class CommentImgMode implements Serializable {

	private static final long serialVersionUID = 1L;

	public String imageurl = "";// 图片地址
}
