package com.torvonor.yunju.http.response;

import java.io.Serializable;

/**
 * Holds one set of payment parameters inside the shared response envelope: sign, timestamp, nonce
 * string, partner, app and prepay IDs and a package value, each a String defaulting to "".
 */
public class WechatPaymentsRespBean extends ResponseBaseRespBean{

	private static final long serialVersionUID = 1L;
	public WechatPaymentsOptions data = new WechatPaymentsOptions();
	
	public static class WechatPaymentsOptions implements Serializable{
		private static final long serialVersionUID = 1L;
		public String sign = "";
		public String timestamp = "";
		public String noncestr = "";
		public String partnerid = "";
		public String appId = "";
		public String prepayid = "";
		public String packageValue = "";
	}
}
