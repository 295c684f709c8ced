package com.torvonor.yunju.bean;

/**
 * 欢迎游戏的一个答案或选项。
 */
public class GameOveMode {

	public String id = "";
	public String name = "";
	public boolean isRight;// 是否为用户自己的答案
	public int type;// 0 兴趣，1 职业，2 性别，3 性格，4 年龄
}
