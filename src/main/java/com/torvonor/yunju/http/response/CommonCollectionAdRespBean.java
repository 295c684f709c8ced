package com.torvonor.yunju.http.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我收藏的广告列表
 */
public class CommonCollectionAdRespBean extends ResponseBaseRespBean {

	private static final long serialVersionUID = 1L;

	public ArrayList<CollectionAdData> data = new ArrayList<CollectionAdData>();

	public static class CollectionAdData implements Serializable {
		private static final long serialVersionUID = 1L;
		public String id = "";
		public String adId = "";
		public String title = "";
		public String sellerName = "";
		public String gps = "";
		public String previewUrl = "";
		public String feeType = "";// 1 赏金，2 勋章
		public String userType = "";// 1 个人，2 企业
		public String readNumber = "";
		public String receiveNumber = "";
		public String onceClickMoney = "";
		public String taskMoney = "";
		public String mdScore = "";
		public String status = "";
		public String pushTime = "";
		public String overTime = "";
	}
}
