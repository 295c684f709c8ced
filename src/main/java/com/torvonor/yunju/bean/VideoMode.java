package com.torvonor.yunju.bean;

import java.util.ArrayList;

/**
 * 视频播放位置记录，以 JSON 存在缓存中。
 */
public class VideoMode {

	public ArrayList<VideoData> data = new ArrayList<VideoData>();

	public static class VideoData {
		public String url = "";
		public int msecRecord;// 播放到的毫秒数
	}
}
