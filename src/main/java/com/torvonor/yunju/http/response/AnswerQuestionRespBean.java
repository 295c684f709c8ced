package com.torvonor.yunju.http.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 答题任务的题目列表。题目与选项都经 listToMaps 转成 map，所以字段都在各自类中声明。
 */
public class AnswerQuestionRespBean extends ResponseBaseRespBean {

	private static final long serialVersionUID = 1L;

	public ArrayList<QuestionData> data = new ArrayList<QuestionData>();

	public static class QuestionData implements Serializable {
		private static final long serialVersionUID = 1L;
		public String id = "";
		public String guid = "";// 题导
		public String orderBy = "";// 题目顺序，从 1 开始
		public String question = "";// 题目
		public String questionType = "";// 题型，对应 tkaq_type_N
		public ArrayList<AnswerData> answerList = new ArrayList<AnswerData>();
	}

	public static class AnswerData implements Serializable {
		private static final long serialVersionUID = 1L;
		public String id = "";
		public String testAnswer = "";// 选项内容
		public String rightAnswer = "";// 是否正确答案，"1"/"0" 或 true/false
		public String nextTaskQuestionGuid = "";// 下一题的题导，空则按顺序
		public boolean isChoiced;// 界面上是否选中
	}
}
