/*
 * Describes media-worth knowledge tasks as a tree: each dimension in data holds questions, each
 * question holds scored answers and sources, each source holds cities, and each city holds towns.
 * Every level is an ArrayList initialized empty, so walking down through an unfilled level ends
 * without null checks. Scores and counts are strings and need parsing before arithmetic.
 */
package com.torvonor.yunju.http.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 媒体/(价值任务知识列表)
 *
 */
public class MediaWorthTaskRespBean extends ResponseBaseRespBean {
	
	private static final long serialVersionUID = 1L;
	
	public ArrayList<MediaWorthTaskData> data = new ArrayList<MediaWorthTaskRespBean.MediaWorthTaskData>();
	
	/**
	 * 媒体价值知识列表对应数据模式
	 */
	public static class MediaWorthTaskData implements Serializable {
		/**
		 * isChoice is the expand/collapse state; it defaults to false, so every dimension starts
		 * collapsed until toggled.
		 */
		private static final long serialVersionUID = 1L;
		
		/** id值  */
		public String id ="";
		/** 维度名字 */
		public String name = "";
		/** 问题数量 */
		public String questionCount = "";
		/** 首页图片 */
		public String typeImg = "";
		/** 该题目的开关状态（true:展开  false:关闭） */
		public boolean isChoice;
		/** 问题数组列表 */
		public ArrayList<Questions> questions = new ArrayList<MediaWorthTaskRespBean.Questions>();
	}
	
	/**
	 * 问题列表数据模式
	 */
	public static class Questions implements Serializable{
		/**
		 * taskType and questionType are both described as the question type; publish is coded as
		 * "y" or "n".
		 */
		private static final long serialVersionUID = 1L;
		
		/** 答案 */
		public String answer = "";
		/** 来源id */
		public String dataSource = "";
		/** 操作时间 */
		public String operateTime = "";
		/** 备注 */
		public String remark = "";
		/** 问题类型 */
		public String taskType = "";
		/** 操作人 */
		public String operatorUid = "";
		/** id */
		public String id = "";
		/** 问题 */
		public String questionName = "";
		/** 在页面上查看  */
		public String webShow = "";
		/** 问题类型 */
		public String questionType = "";
		/** 发布(n：否，y:是)  */
		public String publish = "";
		/** 创建 者用户id */
		public String createUid = "";
		/** 来源  */
		public ArrayList<Source> source = new ArrayList<Source>();
		/** 答案列表 */
		public ArrayList<AnswerList> answerList = new ArrayList<AnswerList>();
	}
	
	/**
	 * A question's origin, identified by code, with the cities it covers in list.
	 */
	public static class Source implements Serializable {
		private static final long serialVersionUID = 1L;
		
		/** id */
		public String id ="";
		/** 该来源名称 */
		public String name = "";
		/** 来源解包码 */
		public String code ="";
		/** 城市列表 */
		public ArrayList<CityList> list = new ArrayList<MediaWorthTaskRespBean.CityList>();
	}
	
	/**
	 * One selectable answer; questionId links it back to its question, and score is a string, so
	 * totalling scores means parsing each one, with "" as the unset value.
	 */
	public static class AnswerList implements Serializable {
		private static final long serialVersionUID = 1L;

		/** id */
		public String id = "";
		/** 问题id */
		public String questionId = "";
		/** 答案名 */
		public String answerName = "";
		/** 备注 */
		public String remark = "";
		/** 评分 */
		public String score = "";
		/** 创建者用户id */
		public String createUid = "";
	}
	
	/**
	 * 城市列表
	 */
	public static class CityList implements Serializable {
		/**
		 * code holds the city code that TownList.cityCode refers to, and provinceCode ties the
		 * city to its province.
		 */
		private static final long serialVersionUID = 1L;

		/** id */
		public String id = "";
		/** 省份编号  */
		public String provinceCode = "";
		/** 城市名称 */
		public String name = "";
		/** cityCode */
		public String code = "";
		/** 地区列表 */
		public ArrayList<TownList> list = new ArrayList<MediaWorthTaskRespBean.TownList>();
	}
	
	/**
	 * 地区列表
	 */
	public static class TownList implements Serializable{
		private static final long serialVersionUID = 1L;
		
		/** 地区id */
		public String id = "";
		/** 地区名称 */
		public String name = "";
		/** 城市code */
		public String cityCode = "";
		/** 该地区码 */
		public String code = "";
		
	}
}
