package com.torvonor.yunju.http.request;

/**
 * 按卡号查询银行
 */
public class VerifyBankCardBean {

	public String bankno = "";
}
