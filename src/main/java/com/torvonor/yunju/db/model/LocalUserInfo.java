/*
 * Holds one local user's profile as an ORMLite row keyed by customerId, with columns for account,
 * bank, social-login and payment details. ORMLite reads and writes the annotated fields directly,
 * so the accessors only shape what other code sees. Each String getter turns null into "", and
 * each setter ignores an empty string or, for the int fields, -1. As a result, stored rows can
 * still hold nulls, and a value that has been set cannot be cleared back to empty through the
 * setters.
 */
package com.torvonor.yunju.db.model;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;

public class LocalUserInfo {

	/**
	 * Primary key used by queryForId and by the DAO's customerId filters. It stays null until
	 * setCustomerId receives a non-empty value.
	 */
	@DatabaseField(id = true)
	private String customerId = null; // 客户编号

	@DatabaseField
	private String customerName = ""; // 客户的昵称，登录名

	@DatabaseField
	private String realName = ""; // 真实姓名

	@DatabaseField
	private String identityCard = null; // 身份证

	@DatabaseField
	private String emailAddress = null; // 邮箱

	@DatabaseField
	private String birthday = null; // 生日

	@DatabaseField
	private String phoneNum = null; // 电话

	@DatabaseField
	private int gender = 0; // 性别

	@DatabaseField
	private String userPicUrl = null; // 头像

	@DatabaseField
	private String createDate = null; // 创建时间

	@DatabaseField
	private String bankName = null; // 开户行名称

	@DatabaseField
	private String bankAccountName = null; // 开户人姓名

	@DatabaseField
	private String bankAccountNo = null; // 卡号

	/**
	 * bankChildren, bankAddress and language, together with defaultField, are the columns that
	 * onUpgrade adds to databases at stored version 1 or lower.
	 */
	@DatabaseField
	private String bankChildren = null; // 支行

	@DatabaseField
	private String bankAddress = null; // 银行地址

	@DatabaseField
	private String language = null; // 语言

	/**
	 * The public fields from here through status can be assigned directly, which bypasses the
	 * setter checks, so they can end up holding "" or -1.
	 */
	@DatabaseField
	public int age = 0; // 用户年龄

	@DatabaseField
	public int type = 0; // 用户类型

	@DatabaseField
	public String professionId = null; // 用户职业id

	@DatabaseField
	public String cityId = null; // 城市id

	@DatabaseField
	public String inviteCode = null; // 用户注册邀请码

	@DatabaseField
	public String comeinCode = null; // 用户邀请码

	@DatabaseField
	public String personalityId = null; // 用户性格

	@DatabaseField
	public String token = null; // token

	@DatabaseField
	public String interest = null; // 兴趣

	@DatabaseField
	public String status = null; // 状态

	@DatabaseField
	private String password = null; // 密码

	@DatabaseField
	private String wxUserInfoId = null; // 微信用户信息id

	@DatabaseField
	private String rpUserInfoId = null;

	@DatabaseField
	private String qqUserInfoId = null; // QQ用户信息id

	@DatabaseField
	private String wbUserInfoId = null; // 微博用户信息id

	@DatabaseField
	private String payPassword = null;// 用户支付密码

	@DatabaseField
	private String defaultField = null; // 备用字段

	/**
	 * The int getters return the stored value as it is, so an unset age, gender or type reads as
	 * 0.
	 */
	public int getAge() {
		return age;
	}

	public String getBankAccountName() {
		return bankAccountName == null ? "" : bankAccountName;
	}

	public String getBankAccountNo() {
		return bankAccountNo == null ? "" : bankAccountNo;
	}

	public String getBankAddress() {
		return bankAddress == null ? "" : bankAddress;
	}

	public String getBankChildren() {
		return bankChildren == null ? "" : bankChildren;
	}

	public String getBankName() {
		return bankName == null ? "" : bankName;
	}

	public String getBirthday() {
		return birthday == null ? "" : birthday;
	}

	public String getCityId() {
		return cityId == null ? "" : cityId;
	}

	public String getComeinCode() {
		return comeinCode == null ? "" : comeinCode;
	}

	public String getCreateDate() {
		return createDate == null ? "" : createDate;
	}

	public String getCustomerId() {
		// Returns "" when no id has been set, so through this getter an unset key looks the same
		// as an empty one.
		return customerId == null ? "" : customerId;
	}

	public String getCustomerName() {
		return customerName == null ? "" : customerName;
	}

	public String getDefaultField() {
		// Like every String getter, this returns "" for null, so callers never receive null from
		// these accessors.
		return defaultField == null ? "" : defaultField;
	}

	public String getEmailAddress() {
		return emailAddress == null ? "" : emailAddress;
	}

	public int getGender() {
		return gender;
	}

	public String getIdentityCard() {
		return identityCard == null ? "" : identityCard;
	}

	public String getInterest() {
		return interest == null ? "" : interest;
	}

	public String getInviteCode() {
		return inviteCode == null ? "" : inviteCode;
	}

	public String getLanguage() {
		return language == null ? "" : language;
	}

	public String getPassword() {
		return password == null ? "" : password;
	}

	public String getPayPassword() {
		return payPassword == null ? "" : payPassword;
	}

	public String getPersonalityId() {
		return personalityId == null ? "" : personalityId;
	}

	public String getPhoneNum() {
		return phoneNum == null ? "" : phoneNum;
	}

	public String getProfessionId() {
		return professionId == null ? "" : professionId;
	}

	public String getQqUserInfoId() {
		return qqUserInfoId == null ? "" : qqUserInfoId;
	}

	public String getRealName() {
		return realName == null ? "" : realName;
	}

	public String getRpUserInfoId() {
		return rpUserInfoId == null ? "" : rpUserInfoId;
	}

	public String getStatus() {
		return status == null ? "" : status;
	}

	public String getToken() {
		return token == null ? "" : token;
	}

	public int getType() {
		return type;
	}

	public String getUserPicUrl() {
		return userPicUrl == null ? "" : userPicUrl;
	}

	public String getWbUserInfoId() {
		return wbUserInfoId == null ? "" : wbUserInfoId;
	}

	public String getWxUserInfoId() {
		return wxUserInfoId == null ? "" : wxUserInfoId;
	}

	public void setAge(int age) {
		// -1 means "no value": setAge(-1) keeps the current age, while setAge(0) overwrites it
		// with 0.
		if (age != -1)
			this.age = age;
	}

	public void setBankAccountName(String bankAccountName) {
		// TextUtils.isEmpty is true for both null and "", so both are ignored. For example,
		// calling setBankAccountName("A") and then setBankAccountName("") leaves the value as "A".
		if (!TextUtils.isEmpty(bankAccountName))
			this.bankAccountName = bankAccountName;
	}

	public void setBankAccountNo(String bankAccountNo) {
		if (!TextUtils.isEmpty(bankAccountNo))
			this.bankAccountNo = bankAccountNo;
	}

	public void setBankAddress(String bankAddress) {
		if (!TextUtils.isEmpty(bankAddress))
			this.bankAddress = bankAddress;
	}

	public void setBankChildren(String bankChildren) {
		if (!TextUtils.isEmpty(bankChildren))
			this.bankChildren = bankChildren;
	}

	public void setBankName(String bankName) {
		if (!TextUtils.isEmpty(bankName))
			this.bankName = bankName;
	}

	public void setBirthday(String birthday) {
		if (!TextUtils.isEmpty(birthday))
			this.birthday = birthday;
	}

	public void setCityId(String cityId) {
		// Example: after setCityId("12"), a later setCityId(null) leaves cityId at "12".
		if (!TextUtils.isEmpty(cityId))
			this.cityId = cityId;
	}

	public void setComeinCode(String comeinCode) {
		if (!TextUtils.isEmpty(comeinCode))
			this.comeinCode = comeinCode;
	}

	public void setCreateDate(String createDate) {
		if (!TextUtils.isEmpty(createDate))
			this.createDate = createDate;
	}

	public void setCustomerId(String customerId) {
		// Because empty ids are ignored, this setter cannot clear the key, and an object given ""
		// keeps its earlier id.
		if (!TextUtils.isEmpty(customerId))
			this.customerId = customerId;
	}

	public void setCustomerName(String customerName) {
		// The DAO's setCustomerName depends on this check: an empty name leaves the field
		// unchanged before the update.
		if (!TextUtils.isEmpty(customerName))
			this.customerName = customerName;
	}

	public void setDefaultField(String defaultField) {
		if (!TextUtils.isEmpty(defaultField))
			this.defaultField = defaultField;
	}

	public void setEmailAddress(String emailAddress) {
		if (!TextUtils.isEmpty(emailAddress))
			this.emailAddress = emailAddress;
	}

	public void setGender(int gender) {
		if (gender != -1)
			this.gender = gender;
	}

	public void setIdentityCard(String identityCard) {
		if (!TextUtils.isEmpty(identityCard))
			this.identityCard = identityCard;
	}

	public void setInterest(String interest) {
		if (!TextUtils.isEmpty(interest))
			this.interest = interest;
	}

	public void setInviteCode(String inviteCode) {
		if (!TextUtils.isEmpty(inviteCode))
			this.inviteCode = inviteCode;
	}

	public void setLanguage(String language) {
		if (!TextUtils.isEmpty(language))
			this.language = language;
	}

	public void setPassword(String password) {
		if (!TextUtils.isEmpty(password))
			this.password = password;
	}

	public void setPayPassword(String payPassword) {
		if (!TextUtils.isEmpty(payPassword))
			this.payPassword = payPassword;
	}

	public void setPersonalityId(String personalityId) {
		if (!TextUtils.isEmpty(personalityId))
			this.personalityId = personalityId;
	}

	public void setPhoneNum(String phoneNum) {
		if (!TextUtils.isEmpty(phoneNum))
			this.phoneNum = phoneNum;
	}

	public void setProfessionId(String professionId) {
		if (!TextUtils.isEmpty(professionId))
			this.professionId = professionId;
	}

	public void setQqUserInfoId(String qqUserInfoId) {
		if (!TextUtils.isEmpty(qqUserInfoId))
			this.qqUserInfoId = qqUserInfoId;
	}

	public void setRealName(String realName) {
		if (!TextUtils.isEmpty(realName))
			this.realName = realName;
	}

	public void setRpUserInfoId(String rpUserInfoId) {
		if (!TextUtils.isEmpty(rpUserInfoId))
			this.rpUserInfoId = rpUserInfoId;
	}

	public void setStatus(String status) {
		if (!TextUtils.isEmpty(status))
			this.status = status;
	}

	public void setToken(String token) {
		if (!TextUtils.isEmpty(token))
			this.token = token;
	}

	public void setType(int type) {
		// Follows the same -1 rule as setAge and setGender.
		if (type != -1)
			this.type = type;
	}

	public void setUserPicUrl(String userPicUrl) {
		// The DAO's setUserPicUrl goes through this check, so an empty URL leaves the stored
		// picture unchanged.
		if (!TextUtils.isEmpty(userPicUrl))
			this.userPicUrl = userPicUrl;
	}

	public void setWbUserInfoId(String wbUserInfoId) {
		if (!TextUtils.isEmpty(wbUserInfoId))
			this.wbUserInfoId = wbUserInfoId;
	}

	public void setWxUserInfoId(String wxUserInfoId) {
		// Like every setter here, this assigns only the field it names and never touches
		// customerId, so updating an object through these setters keeps the row's key.
		if (!TextUtils.isEmpty(wxUserInfoId))
			this.wxUserInfoId = wxUserInfoId;
	}
}
