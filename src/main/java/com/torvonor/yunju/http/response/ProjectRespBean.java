/*
 * Holds a list of project records, each pairing per-user task fields with a nested advertisement
 * that in turn carries two lists of template entries. Every value, including money amounts, counts
 * and times, is kept as a String defaulting to "", so callers that compute with them must parse
 * them first. All lists and nested objects are created at construction, so a freshly built
 * instance can be walked without null checks. Each nested class implements Serializable, which
 * Java serialization needs because the outer bean inherits Serializable from its base class.
 */
package com.torvonor.yunju.http.response;

import java.io.Serializable;
import java.util.ArrayList;

public class ProjectRespBean extends ResponseBaseRespBean {

	private static final long serialVersionUID = 1L;
	/**
	 * Starts as an empty list rather than null, so an instance with no records yields zero entries
	 * instead of a NullPointerException.
	 */
	public ArrayList<ProjectData> data = new ArrayList<ProjectRespBean.ProjectData>();
	
	public static class ProjectData implements Serializable{
		private static final long serialVersionUID = 1L;
		public String id = "";
		public String uid = "";
		public String title = "";
		public String adId = "";
		public String status = "";
		public String receiveTime = "";
		public String taskMoney = "";
		public String pushTime = "";
		public String completeTime = "";
		public String verifyTime = "";
		public String onceClickMoney = "";
		public String isFollow = "";
		public String isLike = "";
		public String overTime = "";
		public String shareUrl = "";
		/**
		 * Built eagerly like the list above, so reading ad fields on a default record gives empty
		 * strings rather than failing on a null.
		 */
		public Advertisement ad = new Advertisement();
	}
	
	public static class Advertisement implements Serializable{
		private static final long serialVersionUID = 1L;
		public String id = "";
		public String title = "";
		public String logo = "";
		public String shareImg = "";
		public String introduction = "";
		public String sellerName = "";
		public String gps = "";
		public String createUid = "";
		public String createHead = "";
		public String userType = "";
		public String adType = "";
		public String effectiveTime = "";
		public String totalMoney = "";
		public String overplusMoney = "";
		public String taskMoney = "";
		public String onceClickMoney = "";
		public String beginTime = "";
		public String endTime = "";
		public String likesNumber = "";
		public String exposureNumber = "";
		public String readNumber = "";
		public String commentNumber = "";
		public String status = "";
		public String receiveNumber = "";
		public String completeNumber = "";
		public String adNumber = "";
		public String createDate = "";
		public String template = "";
		public String previewUrl = "";
		public String width = "";
		public String height = "";
		public String feeType = "";
		public String professionId = "";
		public String url = "";
		public String channelWx = "";
		public String channelWxFriendGroup = "";
		public String channelSinaWeibo = "";
		public String channelQQ = "";
		public String channelQQZone = "";
		/**
		 * Both template lists share the Template type and start empty; each entry keeps its width
		 * and height as Strings.
		 */
		public ArrayList<Template> template1 = new ArrayList<Template>();
		public ArrayList<Template> template2 = new ArrayList<Template>();
		public String conditions = "";
		public String places = "";
		public String mdScore = "";
	}
	
	public static class Template implements Serializable {
		private static final long serialVersionUID = 1L;
		public String id = "";
		public String adId = "";
		public String imageurl = "";
		public String width = "";
		public String height = "";
		public String videoUrl = "";
		public String content = "";
	}
}
