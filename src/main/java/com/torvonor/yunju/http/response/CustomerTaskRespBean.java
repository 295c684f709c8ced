/*
 * Lists the user's tasks with id, title, amount, read count, preview image, status and type.
 */
package com.torvonor.yunju.http.response;

import java.util.ArrayList;

/**
 * 客户--我的任务
 *
 */
public class CustomerTaskRespBean extends ResponseBaseRespBean {
	
	private static final long serialVersionUID = 1L;
	
	public ArrayList<CustomerTaskData> data = new ArrayList<CustomerTaskRespBean.CustomerTaskData>();
	
	/**
	 * 我的任务信息
	 */
	public static class CustomerTaskData {
		/**
		 * status and taskType are coded strings, so compare them as text, e.g. "3" for completed;
		 * an unset record holds "" and matches no code.
		 */
		public CustomerTaskData() {}
		
		/** 任务id */
		public String taskId = "";
		/** id值(跟任务id一样) */
		public String id = "";
		/** 标题 */
		public String title = "";
		/** 任务金额 */
		public String taskMoney = "";
		/** 状态（1:已领取2:进行中3:已完成4:失败） */
		public String status = "";
		/** 阅读数 */
		public String readNumber = "";
		/** 任务类型（0：点击，1：扫码） */
		public String taskType = "";
		/** 图片地址 */
		public String previewUrl = "";
	}
	
	
}
