package com.zendefen.heartspa.addimg.model;

/**
 * 已选图片压缩后的副本
 */
public class MinBitmapInfo {

	/** 压缩副本的路径 */
	public String pathname;
	/** 在图片网格中的位置 */
	public int positions;
}
