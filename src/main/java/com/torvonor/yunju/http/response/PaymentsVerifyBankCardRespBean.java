/*
 * Result of checking a bank card number: the owning bank, whether the platform supports it as the
 * text "true" or "false", and the expected digit count.
 */
package com.torvonor.yunju.http.response;

/**
 * 验证银行卡号Bean
 */
public class PaymentsVerifyBankCardRespBean extends ResponseBaseRespBean {

	private static final long serialVersionUID = 1L;
	
	public BankCardData data = new BankCardData();
	
	public static class BankCardData {
		
		public BankCardData() {}
		
		/** 所属银行 */
		public String bankName = "";
		/** 平台是否支持(true/false)  */
		public String support = "";
		/** 银行卡号位数	 */
		public String length ="";
	}
}
