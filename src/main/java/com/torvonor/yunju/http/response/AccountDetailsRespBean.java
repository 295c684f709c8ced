package com.torvonor.yunju.http.response;

import java.io.Serializable;

/**
 * 我的账户详情
 */
public class AccountDetailsRespBean extends ResponseBaseRespBean {

	private static final long serialVersionUID = 1L;

	public AccountDetailsData data = new AccountDetailsData();

	public static class AccountDetailsData implements Serializable {
		private static final long serialVersionUID = 1L;
		public String overplusMoney = "";// 余额
		public String totalIncomeMoney = "";// 累计收入
		public String expectMoney = "";// 预计收入
		public String minCrashRequest = "";// 最低提现金额
		public String minCrashRequestInfo = "";// 提现规则说明
		public Scale scale = new Scale();// 收入构成
	}

	/**
	 * 各类收入的占比，供环形统计图使用。
	 */
	public static class Scale implements Serializable {
		private static final long serialVersionUID = 1L;
		public String adMoney = "";
		public String rpMoney = "";
		public String taskMoney = "";
		public String otherMoney = "";
	}
}
