/*
 * Lists the banks the platform currently supports, each with an id, name and icon, as strings that
 * default to empty.
 */
package com.torvonor.yunju.http.response;

import java.util.ArrayList;

/**
 * 获取暂时平台支持的银行列表
 */
public class PaymentsSupportBankRespBean extends ResponseBaseRespBean {
	
	private static final long serialVersionUID = 1L;
	
	public ArrayList<SupportBankData> data = new ArrayList<SupportBankData>();
	
	public static class SupportBankData {
		
		public SupportBankData() {}
		
		/** icon */
		public String icon = "";
		/** 银行名称 */
		public String bankName = "";
		/** id */
		public String id = "";
	}
}
