/*
 * Holds one user account record inside the shared response envelope, covering contact details,
 * profile, invite codes, token, avatar and linked social account IDs.
 */
package com.torvonor.yunju.http.response;

public class UserRespBean extends ResponseBaseRespBean {
	private static final long serialVersionUID = 1L;
	public UserData data = new UserData();

	public static class UserData {
		public String uid = "";
		public String phoneNumber = "";
		public String email = "";
		public String nickName = "";
		public String password = "";
		public String realName = "";
		public int gender = -1;//1:男 0:女
		public String identityCard = "";
		/**
		 * age and type are ints defaulting to -1 rather than 0, so a real 0 can be told apart from
		 * a value never filled in.
		 */
		public int age = -1;
		public int type = -1;
		public String professionId = "";
		public String cityCode = "";
		public String inviteCode = "";
		public String comeinCode = "";
		public String createDate = "";
		public String personalityId = "";
		public String token = "";
		public String interest = "";
		public String headIconUrl = "";
		public String status = "";
		public String wxUserInfoId = "";
		public String rpUserInfoId = "";
		public String qqUserInfoId = "";
		public String wbUserInfoId = "";
		public String existPaymentPwd = "";//0:不存在 1:存在
	}
}
