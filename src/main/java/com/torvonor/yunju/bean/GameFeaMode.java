package com.torvonor.yunju.bean;

import android.widget.TextView;

import com.torvonor.yunju.http.response.WelcomeDataRespBean;

/**
 * 性格格子：一个文字控件和它对应的性格数据。数据未加载时 data 为 null。
 */
public class GameFeaMode {

	public TextView textView;
	public WelcomeDataRespBean.PersonalityData data;
}
