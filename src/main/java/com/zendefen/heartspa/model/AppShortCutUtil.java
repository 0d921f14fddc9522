package com.zendefen.heartspa.model;

import android.content.Context;
import android.content.Intent;

/**
 * 桌面图标角标（通过桌面程序通用的 BADGE_COUNT_UPDATE 广播）
 */
public class AppShortCutUtil {

	/**
	 * @param clazz 桌面图标对应的启动 Activity
	 * @param isShowNum false 或数字为 0 时清除角标
	 * @param num 角标数字
	 */
	public static void addNumShortCut(Context context, Class<?> clazz, boolean isShowNum, String num) {
		int count = 0;
		try {
			count = isShowNum ? Integer.parseInt(num) : 0;
		} catch (NumberFormatException e) {
		}
		Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
		intent.putExtra("badge_count", count);
		intent.putExtra("badge_count_package_name", context.getPackageName());
		intent.putExtra("badge_count_class_name", clazz.getName());
		context.sendBroadcast(intent);
	}
}
