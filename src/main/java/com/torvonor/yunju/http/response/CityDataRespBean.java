package com.torvonor.yunju.http.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 省市区三级数据
 */
public class CityDataRespBean extends ResponseBaseRespBean {

	private static final long serialVersionUID = 1L;

	public ArrayList<RegionData> data = new ArrayList<RegionData>();

	/** 省（直辖市） */
	public static class RegionData implements Serializable {
		private static final long serialVersionUID = 1L;
		public String code = "";
		public String name = "";
		public ArrayList<CityList> list = new ArrayList<CityList>();
	}

	/** 市 */
	public static class CityList implements Serializable {
		private static final long serialVersionUID = 1L;
		public String code = "";
		public String name = "";
		public ArrayList<TownList> list = new ArrayList<TownList>();
	}

	/** 区县 */
	public static class TownList implements Serializable {
		private static final long serialVersionUID = 1L;
		public String code = "";
		public String name = "";
	}
}
