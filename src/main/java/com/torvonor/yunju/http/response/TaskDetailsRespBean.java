/*
 * Holds one per-user task record whose task field nests the full task description. Most values are
 * Strings defaulting to "", while introduceList and imgList are real lists of Strings. Both the
 * record and its nested task are created at construction, so a default instance can be read field
 * by field without null checks.
 */
package com.torvonor.yunju.http.response;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskDetailsRespBean extends ResponseBaseRespBean {

	private static final long serialVersionUID = 1L;
	public TaskDetailsData data = new TaskDetailsData();
	
	public static class TaskDetailsData{
		public String uid = "";
		public String taskId = "";
		public String isFollow = "";
		public String remark = "";
		public String status = "";
		public String overTime = "";
		public String pushTime = "";
		public String isPass = "";
		public String id = "";
		public String imgUrl = "";
		public String isLike = "";
		public String verifyTime = "";
		public String receiveTime = "";
		public String taskMoney = "";
		public String completeTime = "";
		/**
		 * Built eagerly so task fields read as empty strings on a default instance.
		 */
		public TaskData task = new TaskData();
	}
	
	public static class TaskData implements Serializable{
		private static final long serialVersionUID = 1L;
		public String timeLimit = "";
		public String videoImg = "";
		public String readNumber = "";
		public String videoUrl = "";
		public String taskType = "";
		public String beginTime = "";
		public String repeat = "";
		/**
		 * testQuestionList, taskSetConditionList and taskSetPlaceList are single Strings, not
		 * lists, so any structure inside them is left for the caller to parse.
		 */
		public String testQuestionList = "";
		public String endTime = "";
		public String previewUrl = "";
		public String id = "";
		public String templateType = "";
		public String title = "";
		public String proportional = "";
		public String taskSetConditionList = "";
		public String onesMoney = "";
		public String taskNumber = "";
		public String questionNumber = "";
		public String taskSetPlaceList = "";
		public String receiveNumber = "";
		public String sampleImg = "";
		/**
		 * Only introduceList and imgList are typed as lists, and both start empty.
		 */
		public ArrayList<String> introduceList = new ArrayList<String>();
		public ArrayList<String> imgList = new ArrayList<String>();
	}
}
