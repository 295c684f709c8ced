/*
 * Returns the user's invite code together with the address of its invite-code image, both
 * defaulting to empty strings rather than null.
 */
package com.torvonor.yunju.http.response;

/**
 * 客户-（我的佣金）-邀请码Bean
 *
 */
public class CustomerInviteRespBean extends ResponseBaseRespBean {
	
	private static final long serialVersionUID = 1L;
	
	public CustomerInviteData data = new CustomerInviteData();
	
	/**
	 * 我的邀请码图片
	 */
	public static class CustomerInviteData {
		/** 邀请码图片地址 */
		public String imgUrl = "";
		/** 邀请码 */
		public String inviteCode = "";
	}
	
}
