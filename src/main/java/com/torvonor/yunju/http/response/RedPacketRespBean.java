/*
 * Holds a list of red-envelope items, each with grab counts, money totals, begin, end and audit
 * times, company contact details and sharing fields. Every field is a String defaulting to "", and
 * the list starts empty, so a default instance reads as zero items rather than null.
 */
package com.torvonor.yunju.http.response;

import java.io.Serializable;
import java.util.ArrayList;

public class RedPacketRespBean extends ResponseBaseRespBean{

	private static final long serialVersionUID = 1L;
	public ArrayList<RedPacketItemData> data = new ArrayList<RedPacketRespBean.RedPacketItemData>();
	
	/**
	 * Serializable because the detail response embeds this same type in its data field.
	 */
	public static class RedPacketItemData implements Serializable{
		private static final long serialVersionUID = 1L;
		public String id = "";
		public String name = "";
		public String introduce1 = "";
		public String introduce2 = "";
		public String status = "";
		/**
		 * count and haveGrabCount are Strings, so comparing them must be done on parsed numbers:
		 * as strings "10" sorts before "9".
		 */
		public String count = "";
		public String haveGrabCount = "";
		/**
		 * Money fields are Strings too and need parsing before any sum or difference.
		 */
		public String money = "";
		public String totalMoney = "";
		public String remainMoney = "";
		public String beginTime = "";
		public String endTime = "";
		public String auditTime = "";
		public String companyIntroduce = "";
		public String connectionPhone = "";
		public String detailAddress = "";
		public String connectionEmail = "";
		public String companyWebsite = "";
		public String scope = "";
		public String logo = "";
		public String companyid = "";
		public String companyLogo = "";
		public String companyShortName = "";
		public String companyName = "";
		public String templateType = "";
		public String createDate = "";
		public String title = "";
		public String shareImg = "";
		public String introduction = "";
		public String shareUrl = "";
	}
}
