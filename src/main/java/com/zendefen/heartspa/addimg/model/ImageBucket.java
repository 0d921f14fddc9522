/*
 * One album folder: its name, the list of its images and a count field.
 */
package com.zendefen.heartspa.addimg.model;

import java.util.List;

/**
 * 相册（一个文件夹）
 */
public class ImageBucket {

	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
