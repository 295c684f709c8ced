/*
 * Holds a list of red-envelope comment records inside the shared response envelope; the
 * single-comment response reuses the nested type declared here.
 */
package com.torvonor.yunju.http.response;

import java.util.ArrayList;

public class RedPackageCommentsRespBean extends ResponseBaseRespBean{
	private static final long serialVersionUID = 1L;
	public ArrayList<RedPackageCommentData> data = new ArrayList<RedPackageCommentData>();
	
	public static class RedPackageCommentData{
		public String rpSetId = "";		//红包ID
		public String id = "";			//评论ID
		public String userBaseId = "";	//用户ID
		/**
		 * The amount is a String, so arithmetic on it needs parsing first.
		 */
		public String money = "";		//发的金额
		public String leaveMessage = "";//评论消息
		public String userBaseName = "";//用户昵称
		public String createDate = "";	//创建时间
	}
}
