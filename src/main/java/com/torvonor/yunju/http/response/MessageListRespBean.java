package com.torvonor.yunju.http.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 客户/(消息列表)
 *
 */
public class MessageListRespBean extends ResponseBaseRespBean {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Starts empty, so callers can iterate it without a null check.
	 */
	public ArrayList<MessageListData> data = new ArrayList<MessageListRespBean.MessageListData>();
	
	/**
	 * 消息列表内容
	 */
	public static class MessageListData implements Serializable{
		private static final long serialVersionUID = 1L;

		/** 消息列表ID */
		public String auditId = "";
		/** 审核状态（1：未审核，2：已审核，3：已通过，4：未通过）  */
		public String auditType = "";
		/** 消息类型 */
		public String type = "";
		/** 消息主题 */
		public String title = "";
		/** 的网址url */
		public String url = "";
		/** uid */
		public String uid = "";
		/** 活动id */
		public String activityId = "";
		/** 广告id */
		public String adId = "";
		/** 创建 时间 */
		public String createTime = "";
		/** 跑者id */
		public String runningId = "";
		/** id */
		public String id = "";
		/** 内容 */
		public String introduction = "";
		/** 提示（   消息列表页面中显示的内容）*/
		public String tips ="";
		/** 消息列表 复用面 */
		public MessageExtendData extend = new MessageExtendData();
	}
	
	/**
	 * 消息列表扩展
	 */
	public static class MessageExtendData extends PaymentsDetailsRespBean.PaymentsDetailsData implements Serializable{
		private static final long serialVersionUID = 1L;

		/** 图片url */
		public String img = "";
		/** 安卓系统 的下载地址  */
		public String android = "";
		/** 类型 */
		public String type = "";
		/** 苹果系统的下载地址 */
		public String iphone = "";
		/** 跳转url */
		public String url = "";
		/** 位置(1:屏幕顶部滑动广告，2:屏幕滑动广告，3:内容下边滚动条，)  */
		public String places = "";
		/** 置顶 */
		public String top = "";
		/** 创建时间 */
		public String createTime = "";
		/** 用户类型(l：我的够力，c/s:能者) */
		public String userType = "";
		/** 推送 时间 */
		public String pushTime = "";
		/** 条件 */
		public String conditions = "";
		/** 介绍 */
		public String introduction = "";
		/** 创建者 ID */
		public String createUid ="";
		/** 状态 */
		public String status = "";
	
	}
	
}
