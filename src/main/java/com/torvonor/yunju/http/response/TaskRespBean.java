/*
 * Holds a list of task summaries with read and receive counts, type, title, money, preview URL,
 * template type and status, all Strings defaulting to "".
 */
package com.torvonor.yunju.http.response;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskRespBean extends ResponseBaseRespBean {
	private static final long serialVersionUID = 1L;
	public ArrayList<TaskData> data = new ArrayList<TaskData>();
	
	public static class TaskData implements Serializable{
		private static final long serialVersionUID = 1L;
		public String id = "";
		public String taskId = "";
		public String readNumber = "";
		public String receiveNumber = "";
		public String taskType = "";
		public String title = "";
		/**
		 * taskMoney is a String and must be parsed before arithmetic.
		 */
		public String taskMoney = "";
		public String previewUrl = "";
		public String templateType = "";
		public String status = "";//0:任务过期 1:进行中 2:未开始
	}
}
