/*
 * Small helpers: an emptiness test that also treats the text "null" as empty, a reader that turns
 * a UTF-8 stream into one string, and a writer that saves a bitmap as a PNG file.
 */
package com.zendefen.heartspa.net;

import android.graphics.Bitmap;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 字符串和流工具
 */
public class StringUtils {

	public static boolean isEmpty(String str) {
		// For example, null, "" and "null" all give true, while " " gives false.
		return str == null || str.length() == 0 || str.equals("null");
	}

	public static String convertStreamToString(InputStream is) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
		StringBuilder sb = new StringBuilder();
		String line;
		while ((line = reader.readLine()) != null) {
			// Every line gets "\n", including the last one, so "a\r\nb" is returned as "a\nb\n".
			sb.append(line).append("\n");
		}
		return sb.toString();
	}

	/** 把图片写入文件 */
	public static void write2SDFromInput(String path, Bitmap bitmap) throws IOException {
		File file = new File(path);
		// The result of mkdirs is not checked. If the directory still does not exist,
		// FileOutputStream throws. The quality value 100 does not matter for PNG, which is
		// lossless.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
