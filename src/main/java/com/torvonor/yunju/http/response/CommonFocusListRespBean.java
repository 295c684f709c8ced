package com.torvonor.yunju.http.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 通用关注（点赞、订阅）列表
 */
public class CommonFocusListRespBean extends ResponseBaseRespBean {

	private static final long serialVersionUID = 1L;

	public ArrayList<CommonFocusData> data = new ArrayList<CommonFocusData>();
	public FocusDetailsData extend = new FocusDetailsData();

	public static class CommonFocusData implements Serializable {
		private static final long serialVersionUID = 1L;
		public String id = "";
		public String createDate = "";
		public String lucky = "";
		public UserInfo userInfo = new UserInfo();
	}

	public static class UserInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		public String nickName = "";
		public String gender = "";
		public String headIconUrl = "";
	}

	public static class FocusDetailsData implements Serializable {
		private static final long serialVersionUID = 1L;
		public String isFollow = "";// "1" 已订阅
		public String overTime = "";// 距开始的毫秒数
	}
}
