package com.torvonor.yunju.bean;

import com.torvonor.yunju.http.response.CommonCollectionAdRespBean;
import com.torvonor.yunju.http.response.ProjectRespBean;

/**
 * 广告列表的一行，把订单与广告的字段摊平。经 listToMaps 转成 map，所以字段都在本类声明。
 */
public class ProjectMode {

	public String id = "";
	public String adId = "";
	public String status = "";// 订单状态
	public String feeType = "";// 1 赏金，2 勋章
	public String userType = "";// 1 个人，2 企业
	public String pushTime = "";
	public String overTime = "";
	public String title = "";
	public String sellerName = "";
	public String gps = "";// 距离
	public String previewUrl = "";
	public String readNumber = "";
	public String receiveNumber = "";
	public String onceClickMoney = "";
	public String taskMoney = "";
	public String mdScore = "";

	/** 项目大厅、我的广告：订单字段加上它的广告字段 */
	public ProjectMode(ProjectRespBean.ProjectData data) {
		id = data.id;
		adId = data.adId;
		status = data.status;
		pushTime = data.pushTime;
		overTime = data.overTime;
		title = data.title;
		onceClickMoney = data.onceClickMoney;
		taskMoney = data.taskMoney;
		feeType = data.ad.feeType;
		userType = data.ad.userType;
		sellerName = data.ad.sellerName;
		gps = data.ad.gps;
		previewUrl = data.ad.previewUrl;
		readNumber = data.ad.readNumber;
		receiveNumber = data.ad.receiveNumber;
		mdScore = data.ad.mdScore;
	}

	/** 收藏列表 */
	public ProjectMode(CommonCollectionAdRespBean.CollectionAdData data) {
		id = data.id;
		adId = data.adId;
		status = data.status;
		feeType = data.feeType;
		userType = data.userType;
		pushTime = data.pushTime;
		overTime = data.overTime;
		title = data.title;
		sellerName = data.sellerName;
		gps = data.gps;
		previewUrl = data.previewUrl;
		readNumber = data.readNumber;
		receiveNumber = data.receiveNumber;
		onceClickMoney = data.onceClickMoney;
		taskMoney = data.taskMoney;
		mdScore = data.mdScore;
	}
}
