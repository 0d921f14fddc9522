/*
 * Frees bitmap memory. bitmapRecycle recycles a bitmap only when it is non-null and not yet
 * recycled. BitmapHashMapRecycle does this for every map value and then empties the map.
 */
package com.zendefen.heartspa.addimg.model;

import android.graphics.Bitmap;

import java.util.Map;

/**
 * 释放 Bitmap
 */
public class BitmapRecycle {

	public static void bitmapRecycle(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	public static void BitmapHashMapRecycle(Map<String, Bitmap> map) {
		if (map == null) {
			return;
		}
		for (Bitmap bitmap : map.values()) {
			bitmapRecycle(bitmap);
		}
		map.clear();
	}
}
