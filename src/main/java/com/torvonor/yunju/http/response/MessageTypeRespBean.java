/*
 * Lists message categories for sharing, each with a name, icon, title, original-title remark, last
 * message time and a read flag.
 */
package com.torvonor.yunju.http.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 客户/(消息类型)--分享类型列表
 *
 */
public class MessageTypeRespBean extends ResponseBaseRespBean {
	
	private static final long serialVersionUID = 1L;

	public ArrayList<MessageTypeData> data = new ArrayList<MessageTypeRespBean.MessageTypeData>();
	
	/**
	 * 信息类型
	 */
	public static class MessageTypeData implements Serializable{
		/**
		 * read is text, "1" for read and "0" for unread; the empty default matches neither.
		 */
		private static final long serialVersionUID = 1L;
		
		/** 最后消息的时间  */
		public String messageTime ="";
		/** 已阅读(0:否，1：是) */
		public String read = "";
		/** 消息类型名称  */
		public String name = "";
		/** 图标url以及缩略图的url */
		public String icon ="";
		/** 原标题 */
		public String remark = "";
		/** id */
		public String id = "";
		/** 标题 */
		public String title = "";
	}
	
	
}
