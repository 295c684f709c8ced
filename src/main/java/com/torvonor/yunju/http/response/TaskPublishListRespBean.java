/*
 * Holds a list of published task posts, each with author name and avatar, publish time, text, like
 * and comment counts, a like flag and an image list that starts empty.
 */
package com.torvonor.yunju.http.response;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskPublishListRespBean extends ResponseBaseRespBean{

	private static final long serialVersionUID = 1L;
	
	public ArrayList<TaskPublishData> data = new ArrayList<TaskPublishData>();
	
	public static class TaskPublishData implements Serializable{
		private static final long serialVersionUID = 1L;
		public String id = "";
		public String uid = "";
		public String uName = "";
		public String uHeadImg = "";
		public String taskId = "";
		public String publishTime = "";
		public String content = "";
		public String likeNumber = "";
		public String commentNumber = "";
		public String status = "";
		public String isLike = "";
		/**
		 * Starts empty, so a post with no images yields a zero-length list.
		 */
		public ArrayList<String> imgList = new ArrayList<String>();
	}
}
