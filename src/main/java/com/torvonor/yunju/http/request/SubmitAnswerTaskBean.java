package com.torvonor.yunju.http.request;

import java.util.ArrayList;

/**
 * 提交答题任务的答案
 */
public class SubmitAnswerTaskBean {

	public String taskId = "";
	public ArrayList<Answers> answers = new ArrayList<Answers>();

	/** 一道题的答案 */
	public static class Answers {
		public String taskQuestionId = "";
		public boolean rightAnswer;// 是否答对
		public ArrayList<String> answerIds = new ArrayList<String>();// 选中的选项 id
	}
}
