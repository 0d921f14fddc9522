/*
 * One image in an album. It is Serializable so it can be put into an Intent or Bundle, and
 * isSelected marks the user's pick.
 */
package com.zendefen.heartspa.addimg.model;

import java.io.Serializable;

/**
 * 相册中的一张图片
 */
public class ImageItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public String imageId;
	/** 缩略图路径，没有时为 null */
	public String thumbnailPath;
	public String imagePath;
	public boolean isSelected = false;
}
