package com.torvonor.yunju.bean;

/**
 * 性别选择：id 为 "1" 男、"2" 女，未选为空串。
 */
public class GameGenMode {

	public String id = "";
	public String name = "";
}
