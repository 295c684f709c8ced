/*
 * Holds one publisher profile record with company, contact, location, certification and profession
 * fields, all Strings defaulting to "" so an absent value reads as empty rather than null.
 */
package com.torvonor.yunju.http.response;

import java.io.Serializable;

public class RedPackageIntroduceRespBean extends ResponseBaseRespBean{
	private static final long serialVersionUID = 1L;
	/**
	 * Created at construction, so data is non-null even on a default instance.
	 */
	public RedPackageIntroduceData data = new RedPackageIntroduceData();
	
	/**
	 * Implements Serializable because the outer bean does, and a non-serializable field would make
	 * Java serialization of the response fail.
	 */
	public static class RedPackageIntroduceData implements Serializable{
		private static final long serialVersionUID = 1L;
		public String disputeSolve = "";
		public String identityName = "";
		public String gender = "";
		public String companyLogo = "";
		public String companyIntroduce = "";
		public String companyName = "";
		public String cityId = "";
		public String companyShortName = "";
		public String connectionEmail = "";
		public String connectionPhone = "";
		public String certificaInstructions = "";
		public String scope = "";
		public String professionName = "";
		public String uType = "";
		public String detailAddress = "";
		public String companyWebsite = "";
		public String professionId = "";
		public String createDate = "";
	}
}
