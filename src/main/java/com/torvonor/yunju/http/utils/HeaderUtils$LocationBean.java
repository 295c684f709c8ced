package com.torvonor.yunju.http.utils;

@SuppressWarnings("unused")
public class HeaderUtils$LocationBean {
	public String country = ""; 				// 国家
	public String countryCode = ""; 			// 国家编码
	public String state = ""; 					// 省
	public String city = ""; 					// 市
	public String subLocality = ""; 			// 区
	public String thoroughfare = ""; 			// 乡镇街道
	public String street = ""; 					// 村
	public String subThoroughfare = ""; 		// 门牌号
	public String address = ""; 				// 详细地址
	public double lat; 							// 纬度
	public double lng; 							// 经度
}
