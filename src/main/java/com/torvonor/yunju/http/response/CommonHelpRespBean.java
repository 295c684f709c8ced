package com.torvonor.yunju.http.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 帮助中心列表
 */
public class CommonHelpRespBean extends ResponseBaseRespBean {

	private static final long serialVersionUID = 1L;

	public ArrayList<HelpData> data = new ArrayList<HelpData>();

	public static class HelpData implements Serializable {
		private static final long serialVersionUID = 1L;
		public String id = "";
		public String name = "";// 分类名
		public String remark = "";// 网页标题
		public String url = "";// 网页地址
	}
}
