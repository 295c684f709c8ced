package com.torvonor.yunju.bean;

/**
 * 自媒体价值折线图的数据：纵轴标签、横轴标签和各点分数。
 */
public class MediaDataMode {

	public String[] leftData;
	public String[] bottomData;
	public float[] score;
}
