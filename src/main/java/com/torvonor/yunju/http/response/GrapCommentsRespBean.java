/*
 * Returns the comments on a red packet as a list in data, and the details of the packet itself
 * (creator, amount, the creator's message and its time) in extend. Both types share field names
 * such as rpSetId, userBaseId and money, but they describe different records.
 */
package com.torvonor.yunju.http.response;

import java.util.ArrayList;

/**
 * 抢红包评论列表
 *
 */
public class GrapCommentsRespBean extends ResponseBaseRespBean {
	
	private static final long serialVersionUID = 1L;
	
	public ArrayList<GrapCommentData> data = new ArrayList<GrapCommentData>();
	/** 红包详情复用面 */
	public RedPackDetailsData extend = new RedPackDetailsData();
	
	/**
	 * Details of the packet itself; userBaseId here is the creator's id, unlike GrapCommentData
	 * where it is the commenter's.
	 */
	public static class RedPackDetailsData {
		/** 红包id */
		public String rpSetId = "";
		/** id(不运用) */
		public String id = "";
		/** 用户id(当前用户的id，即创建者的id) */
		public String userBaseId = "";
		/** 更新金额 */
		public String money = "";
		/** 用户留言 */
		public String leaveMessage = "";
		/** 留言时间 */
		public String leaveMessageTime = "";
		/** 昵称 */
		public String userBaseName = "";
		/** 头像 */
		public String headIconUrl = "";
	}
	
	/**
	 * 对应至评论列表Adapter的数据模式
	 */
	public static class GrapCommentData {
		
		public GrapCommentData() {}
		
		/** id */
		public String id = "";
		/** 红包id(系统会根据用户显隐姓名。抢包用户：没有留言，在记录里需要显示姓名及溢价)发包用户:有留言的情况下不显示姓名*/
		public String rpSetId = "";
		/** 用户id（留言者的id）(准备以此来check来确定userBaseId)*/
		public String userBaseId = "";
		/** 金额 */
		public String money = "";
		/** 用户留言内容 */
		public String leaveMessage = "";
		/** 用户昵称 */
		public String userBaseName = "";
		/** 用户头像图 */
		public String headIconUrl = "";
		/** 留言时间 */
		public String leaveMessageTime = "";
		/** 创建时间 */
		public String createDate = "";
		/** 溢价（如果是红包创建者先转发，本数值被系统重组成获取幸运值）*/
		public String lucky = "";
	}
	
}
