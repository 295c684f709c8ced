/*
 * Supplies chart points for earnings statistics: each record pairs a day string and a user id with
 * a float score.
 */
package com.torvonor.yunju.http.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 媒体/(收益统计)统计图
 *
 */
public class MediaStatisticalRespBean extends ResponseBaseRespBean {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Empty list by default, so a chart built from it has no points until records are added.
	 */
	public ArrayList<MediaStatisticalData> data = new ArrayList<MediaStatisticalData>();
	
	/**
	 * 媒体统计图表记录
	 */
	public static class MediaStatisticalData implements Serializable {
		private static final long serialVersionUID = 1L;
		
		/** 统计日 */
		public String sdate = "";
		/** 媒体用户id */
		public String userId = "";
		/** 价值打分*/
		public float score;
	}
	
}
