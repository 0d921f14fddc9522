/*
 * Hands out a second shared loader whose cache, thread pool and view map are its own, because
 * those are instance fields of ImageLoader.
 */
package com.zendefen.heartspa.net;

/**
 * 第二个图片加载器，缓存与 ImageLoader 分开
 */
public class ImageLoader2 extends ImageLoader {

	private static ImageLoader2 instance;

	public static synchronized ImageLoader2 getInsance() {
		if (instance == null) {
			instance = new ImageLoader2();
		}
		return instance;
	}
}
