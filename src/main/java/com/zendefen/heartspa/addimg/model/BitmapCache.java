/*
 * Loads grid thumbnails off the main thread and keeps them in a map of soft references keyed by
 * file path. displayBmp uses the thumbnail path when it is non-empty and the source path
 * otherwise. If the map still holds a live bitmap for that path, the callback gets it at once.
 * Otherwise the view is cleared and a new thread decodes the file near screen width divided by
 * columns; the result is posted to the main looper, where it is cached and handed to the callback.
 * Setting imageCache to null from outside stops both cache reads and writes.
 */
package com.zendefen.heartspa.addimg.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 图片网格的缩略图缓存，后台线程读图，读好后回调
 */
public class BitmapCache {

	/** 置为 null 后不再缓存 */
	public HashMap<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();
	/** 网格的列数，缩略图按屏宽 / 列数 读入 */
	private int columns;
	/**
	 * Bound to the main looper, so the cache write and the callback in the posted Runnable run on
	 * the UI thread, in step with other main-thread use of imageCache.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public BitmapCache(int columns) {
		this.columns = columns;
	}

	public interface ImageCallback {
		/** params[0] 为原图路径 */
		public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params);
	}

	/** 有缩略图读缩略图，否则读原图 */
	public void displayBmp(final ImageView iv, final String thumbPath, final String sourcePath,
			final ImageCallback callback, Context context) {
		final String path = thumbPath != null && thumbPath.length() > 0 ? thumbPath : sourcePath;
		if (path == null) {
			return;
		}
		if (imageCache != null && imageCache.containsKey(path)) {
			Bitmap bmp = imageCache.get(path).get();
			if (bmp != null && !bmp.isRecycled()) {
				callback.imageLoad(iv, bmp, sourcePath);
				return;
			}
		}
		iv.setImageBitmap(null);
		// Target edge in pixels: a 1080-pixel-wide screen with 4 columns gives 270. A columns
		// value of 0 throws ArithmeticException here.
		final int size = context.getResources().getDisplayMetrics().widthPixels / columns;
		new Thread() {
			@Override
			public void run() {
				final Bitmap bmp = decode(path, size);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// A null bmp means the file could not be decoded. The callback is then
						// never called, and the view stays blank from the clear above.
						if (imageCache == null || bmp == null) {
							return;
						}
						imageCache.put(path, new SoftReference<Bitmap>(bmp));
						callback.imageLoad(iv, bmp, sourcePath);
					}
				});
			}
		}.start();
	}

	private static Bitmap decode(String path, int size) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Doubles the sample while half the image would still cover size on both sides. For
		// 4000x3000 with size 270 it stops at sample 8 (500x375), because 16 would make the width
		// 250.
		while (options.outWidth / (sample * 2) >= size && options.outHeight / (sample * 2) >= size) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
