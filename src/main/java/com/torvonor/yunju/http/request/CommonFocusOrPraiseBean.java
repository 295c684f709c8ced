package com.torvonor.yunju.http.request;

/**
 * 关注、取消关注或点赞
 */
public class CommonFocusOrPraiseBean extends GeneralBaseBean {

	public String isFollow = "";// "1" 关注（收藏、订阅），"0" 点赞
}
