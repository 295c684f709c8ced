package com.torvonor.yunju.http.request;

/**
 * 通讯录的一条联系人
 */
public class ContactsBookBean {

	public String name = "";
	public String phone = "";
}
