/*
 * Puts the given text on the system clipboard as plain text with no label and shows a short toast
 * confirming the copy.
 */
package com.zendefen.heartspa.model;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.zendefen.heartspa.util.ToastUtil;

/**
 * 复制文字到剪贴板
 */
public class Copy {

	public static void copy(String content, Context context) {
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setPrimaryClip(ClipData.newPlainText(null, content));
		ToastUtil.showShortToast(context, "已复制");
	}
}
