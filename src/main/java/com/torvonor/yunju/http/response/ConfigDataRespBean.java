package com.torvonor.yunju.http.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 应用配置
 */
public class ConfigDataRespBean extends ResponseBaseRespBean {

	private static final long serialVersionUID = 1L;

	public ConfigData data = new ConfigData();

	public static class ConfigData implements Serializable {
		private static final long serialVersionUID = 1L;
		public ArrayList<ApplyTypes> applyTypes = new ArrayList<ApplyTypes>();// 合伙人类型
		public String invitation = "";// 是否显示邀请入口
		public String question = "";// 常见问题（HTML文本）
		public String payments = "";// 充值/提现介绍（HTML文本）
		public String redpackage = "";// 红包说明（HTML文本）
	}

	public static class ApplyTypes implements Serializable {
		private static final long serialVersionUID = 1L;
		public String type = "";
		public String applyName = "";
	}
}
