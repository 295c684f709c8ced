/*
 * Holds one red-envelope template record covering media URLs and size, counters, like and comment
 * flags, company branding and sharing fields, all Strings defaulting to "".
 */
package com.torvonor.yunju.http.response;

import java.io.Serializable;

public class RedPackageTemplateRespBean extends ResponseBaseRespBean {

	private static final long serialVersionUID = 1L;
	public RedPackageTemplateData data = new RedPackageTemplateData();
	
	public static class RedPackageTemplateData implements Serializable{
		private static final long serialVersionUID = 1L;
		public String rpSetId = "";
		public String content = "";
		public String logo = "";
		public String name = "";
		public String imageUrl = "";
		public String videoUrl = "";
		public String width = "";
		public String height = "";
		/**
		 * Counts such as likeCount are Strings, so a caller that updates them must parse, change
		 * and format them back.
		 */
		public String likeCount = "";
		public String readNumber = "";
		public String commentCount = "";
		public String isComment = "";	//0:未评论 1:已评论
		public String isLike = "";		//0:未喜欢 1:已喜欢
		public String createDate = "";
		public String companyLogo = "";
		public String title = "";
		public String shareImg = "";
		public String introduction = "";
		public String shareUrl = "";
	}
}
