package com.torvonor.yunju.bean;

import java.util.ArrayList;

/**
 * 欢迎游戏得出的用户信息，以 JSON 传给注册页。对象与列表字段都不为 null，建好就能直接写入。
 */
public class CustomerInfosMode {

	public String money = "";// 游戏金额
	public String age = "";// 年龄 id
	public String sex = "";// 性别 id
	public LoveData job = new LoveData();// 职业
	public LoveData renge = new LoveData();// 性格
	public ArrayList<LoveData> loveArr = new ArrayList<LoveData>();// 兴趣爱好

	public static class LoveData {
		public String id = "";
		public String name = "";
	}
}
