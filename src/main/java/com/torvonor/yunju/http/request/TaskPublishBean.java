package com.torvonor.yunju.http.request;

/**
 * 任务的全部发布
 */
public class TaskPublishBean extends CommonPagerBean {

	public int hot;// 1 最热，0 最新
}
