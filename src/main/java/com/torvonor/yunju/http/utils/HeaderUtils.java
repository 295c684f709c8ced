/*
 * Collects device and app identity values plus the current location into one shared holder whose
 * public fields describe the client. The device values are read once, when the single instance is
 * first built. The gps field is recomputed on every getInstance call, so callers read a fresh
 * location through the same object. For that field, the location is serialized, joined with "|"
 * and URL-encoded as UTF-8, and any failure in those steps leaves gps empty instead of throwing.
 */
package com.torvonor.yunju.http.utils;

import java.net.URLEncoder;

import quabelia.architecture.utils.LogUtils;

import unnamed.GsonUtils;
import unnamed.LocationHelper;
import unnamed.LocationHolder;
import unnamed.PhoneHelper;
import unnamed.ReflectionHelper;

public class HeaderUtils {
	
	private static HeaderUtils instance = null;
	public String UserAgent; 					// 模拟的用户浏览器User-Agent
	public String Versioncode; 				// app市场更新的版本号
	public String Osversion; 					// 固件版本号 
	public String Platform; 					// 平台值1 
	public String Equipment; 					// 客户端设备，百度编码 
	public String Imei; 						// 设备ID，唯一编码 
	public String gps; 						// 当前位置经纬度 address，纬度,经度
	
	private HeaderUtils() {
		
	}
	
	/**
	 * Synchronized so that concurrent first calls create only one instance; each call also logs
	 * the whole instance as JSON.
	 */
	public static synchronized HeaderUtils getInstance() {
		if(instance == null) {
			instance = new HeaderUtils();
			instance.Platform = "1";
			instance.Osversion = PhoneHelper.getSystemVersion();
			instance.Equipment = PhoneHelper.getDeviceModel();
			instance.Imei = PhoneHelper.getDeviceId();
			instance.Versioncode = "" + PhoneHelper.getAppVersionCode();
			instance.UserAgent = "";
		}
		instance.gps = getGps();
		LogUtils.defaultLog(GsonUtils.toJsonNoEscape(instance));
		return instance;
	}
	
	/**
	 * 获取自定义类型的gps经纬度
	 */
	private static String getGps() {
		// This empty string is returned when any step below throws, so the gps field becomes ""
		// rather than null.
		String result = "";
		try {
			String json = GsonUtils.joinParams(ReflectionHelper.getSerializeFromObject(LocationHolder.getInstance().updateLocation(LocationHelper.getInstance().getLocationData().location)), "|");
			result = URLEncoder.encode(json, "UTF-8");
		} catch (Exception e) {
			LogUtils.defaultLog(e);
		}
		return result;
	}

	@SuppressWarnings("unused")
	public static class LocationBean {
		/**
		 * Address parts default to empty strings so that unset parts serialize as "" rather than
		 * null; lat and lng default to 0.
		 */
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
}
