/*
 * Tracks activities in two static lists so a double back-press can finish all of them.
 * exitBy2Click shows a toast on the first press and finishes every recorded activity plus the
 * caller only when pressed again within 2000 ms.
 */
package com.zendefen.heartspa.model;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的界面，连按两次返回键退出程序
 */
public class KillAll {

	public static Context context;
	private static List<Activity> activityList = new ArrayList<Activity>();
	private static List<Activity> activitys = new ArrayList<Activity>();
	private static long exitTime = 0;

	public static void addActivity(Activity activity) {
		activityList.add(activity);
	}

	public static void addActivitys(Activity activity) {
		activitys.add(activity);
	}

	/** 两秒内再按一次返回键则关闭所有界面 */
	public static void exitBy2Click(Activity activity) {
		if (System.currentTimeMillis() - exitTime > 2000) {
			Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
			return;
		}
		// Resetting to 0 makes the next press start the two-press sequence again.
		exitTime = 0;
		activityList.addAll(activitys);
		for (Activity a : activityList) {
			a.finish();
		}
		activityList.clear();
		activitys.clear();
		activity.finish();
	}
}
