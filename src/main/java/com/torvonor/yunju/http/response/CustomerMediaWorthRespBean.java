/*
 * Holds one user's media-worth scores across five dimensions, each stored as a score plus its
 * full-score maximum, with record id, user id, creation date and a list of level names with
 * evaluation text.
 */
package com.torvonor.yunju.http.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 客户/（媒体价值统计）
 *
 */
public class CustomerMediaWorthRespBean extends ResponseBaseRespBean {
	
	private static final long serialVersionUID = 1L;
	
	public CustomerMediaWorthData data = new CustomerMediaWorthData();
	
	/**
	 * 媒体价值统计内容
	 */
	public static class CustomerMediaWorthData implements Serializable {
		private static final long serialVersionUID = 1L;
		
		/** 媒体价值id */
		public String id = "";
		/** 用户id */
		public String userId = "";
		/** 创建 时间 */
		public String createDate = "";
		/**
		 * Activity score, read against activityMax, e.g. 30 out of a maximum of 50; like the other
		 * scores it is 0.0 when never set.
		 */
		public double activity;
		/** 满分活跃 */
		public double activityMax;
		public double bodyProperty;
		/** 满分体质 */
		public double bodyPropertyMax;
		public double actionHobby;
		/** 满分行为爱好 */
		public double actionHobbyMax;
		public double communicationEffect;
		/** 满分沟通效果 */
		public double communicationEffectMax;
		public double manRelation;
		/** 满分人脉 */
		public double manRelationMax;
		/** 媒体等级列表 */
		public ArrayList<MediaLevelData> mdLevel = new ArrayList<CustomerMediaWorthRespBean.MediaLevelData>();
	}
	
	/**
	 * 媒体等级
	 */
	public static class MediaLevelData implements Serializable {
		public MediaLevelData() {}
		
		/** 级别名称 */
		public String level = "";
		/** 评价文字 */
		public String value = "";
	}
	
	
}
