/*
 * Holds a user profile with a ret status and message alongside nickname, gender, VIP level and
 * avatar URL fields; it does not extend the shared response base, so it has no code or errMessage.
 */
package com.torvonor.yunju.http.response;

import java.io.Serializable;

public class TencentCustomerRespBean implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * A primitive int, so it reads 0 when never set.
	 */
	public int ret;
	public String msg = "";
	public String gender = "";
	public String is_yellow_vip = "";
	public String level = "";
	public String figureurl_2 = "";
	public String figureurl_1 = "";
	public String is_yellow_year_vip = "";
	public String figureurl = "";
	public String nickname = "";
	public String yellow_vip_level = "";
	public String figureurl_qq_1 = "";
	public String vip = "";
	public String figureurl_qq_2 = "";
	public String openid = "";
}
