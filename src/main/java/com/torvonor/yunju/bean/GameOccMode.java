package com.torvonor.yunju.bean;

import com.torvonor.yunju.http.response.WelcomeDataRespBean;

/**
 * 职业网格的一行，五个职业对应列 data0 到 data4。
 */
public class GameOccMode {

	public WelcomeDataRespBean.ProfessionData data0;
	public WelcomeDataRespBean.ProfessionData data1;
	public WelcomeDataRespBean.ProfessionData data2;
	public WelcomeDataRespBean.ProfessionData data3;
	public WelcomeDataRespBean.ProfessionData data4;
}
