package com.torvonor.yunju.bean;

import java.io.Serializable;

/**
 * 写任务页的参数，经 Intent 传递。
 */
public class TaskDataMode implements Serializable {

	private static final long serialVersionUID = 1L;

	public String taskId = "";
	public int taskType;// 任务类型，对应 tk_type_N
}
