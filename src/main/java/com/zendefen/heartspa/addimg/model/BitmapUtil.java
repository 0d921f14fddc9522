/*
 * Static helpers for picked images, with no shared state. They decode a file at a reduced
 * power-of-two size, with optional EXIF rotation, and shrink a bitmap by re-encoding it as JPEG at
 * falling quality. They also delete a file tree and decode a raw resource in RGB_565.
 */
package com.zendefen.heartspa.addimg.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片读取、压缩与删除
 */
public class BitmapUtil {

	/** 长边不超过此值 */
	private static final int MAX_SIDE = 1000;

	/**
	 * 按 2 的幂缩小读入图片，使两边都不超过 1000 像素。
	 * rotate 大于 0 时再按照片的 EXIF 方向转正。
	 */
	public static Bitmap revitionImageSize(String path, int rotate) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// A non-positive width after the bounds-only pass means nothing was decoded, so this is
		// reported as IOException instead of returning null.
		if (options.outWidth <= 0) {
			throw new IOException("无法读取图片：" + path);
		}
		int sample = 1;
		// Doubles until both sides fit. 4000x3000 gives sample 4 (1000x750), because at sample 2
		// the width of 2000 is still over 1000.
		while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (rotate > 0) {
			int degree = 0;
			switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
			// The rotated copy replaces the decoded bitmap, and the decoded one is recycled so
			// only one full bitmap is held afterwards.
			if (degree != 0) {
				Matrix matrix = new Matrix();
				matrix.postRotate(degree);
				Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
				bitmap.recycle();
				bitmap = rotated;
			}
		}
		return bitmap;
	}

	/** 逐步降低 JPEG 质量直到不超过 maxKb 千字节（最低质量 10），返回压缩后的图 */
	public static Bitmap getSmallBitmap(Bitmap bitmap, int maxKb) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		// Lowers quality by 10 from 100 while the output is over maxKb kilobytes. Integer division
		// means 100.9 KB counts as 100. The loop stops at quality 10 even if the data is still too
		// large.
		while (out.size() / 1024 > maxKb && quality > 10) {
			quality -= 10;
			out.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		byte[] data = out.toByteArray();
		// The returned bitmap is decoded from the JPEG bytes, so it carries the compression loss.
		// The input is recycled, and if this decode fails, null is returned.
		Bitmap small = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (small != bitmap) {
			bitmap.recycle();
		}
		return small;
	}

	/** 删除文件或整个目录 */
	public static void RecursionDeleteFile(File file) {
		// Children go first because a directory can be removed only once it is empty. If listFiles
		// returns null, the code goes straight to the delete attempt.
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					RecursionDeleteFile(child);
				}
			}
		}
		file.delete();
	}

	/** 以 RGB_565 读入资源图片，比 decodeResource 省内存 */
	public static Bitmap readResourBitMap(Context context, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// RGB_565 stores two bytes per pixel and no alpha, half of ARGB_8888.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		InputStream is = context.getResources().openRawResource(resId);
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
		try {
			is.close();
		} catch (IOException e) {
		}
		return bitmap;
	}
}
