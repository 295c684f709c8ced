/*
 * Holds a Weibo user profile with id, names, gender, location, domain and avatar URLs as Strings,
 * kept Serializable but outside the shared response base.
 */
package com.torvonor.yunju.http.response;

import java.io.Serializable;

public class WeiboCustomerRespBean implements Serializable{

	private static final long serialVersionUID = 1L;

	public String id = "";
	public String gender = "";//m:男 f:女
	public String city = "";
	public String screen_name = "";
	public String profile_image_url = "";
	public String url = "";
	public String avatar_large = "";
	public String domain = "";
	public String name = "";
	public String location = "";
}
