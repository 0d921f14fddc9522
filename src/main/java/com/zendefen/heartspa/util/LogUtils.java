/*
 * Writes messages to the Android log under one fixed tag at info or error level; String.valueOf
 * turns a null message into the text "null".
 */
package com.zendefen.heartspa.util;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {

	private static final String TAG = "heartspa";

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
