/*
 * Carries one per-user task record inside the shared response envelope, with every field a String
 * defaulting to "" and task held as a plain String rather than a nested object.
 */
package com.torvonor.yunju.http.response;

public class ReceiveTaskRespBean extends ResponseBaseRespBean {

	private static final long serialVersionUID = 1L;
	public ReceiveTaskData data = new ReceiveTaskData();
	
	public static class ReceiveTaskData{
		public String isLike = "";
		public String overTime = "";
		public String completeTime = "";
		public String remark = "";
		public String verifyTime = "";
		public String receiveTime = "";
		public String imgUrl = "";
		public String uid = "";
		public String isFollow = "";
		public String taskMoney = "";
		public String task = "";
		public String id = "";
		public String pushTime = "";
		public String isPass = "";
		public String taskId = "";
		public String status = "";
	}
}
