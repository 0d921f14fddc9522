/*
 * Process-wide registry for the screens of the picker flow. Each screen registers through
 * addActivity on the lazily created singleton. exit finishes each one in insertion order and then
 * clears the list, which holds strong references until then.
 */
package com.zendefen.heartspa.addimg.model;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 记住选图流程中打开的页面，选完后一起关闭
 */
public class ExitApplication {

	private static ExitApplication instance;
	private final List<Activity> activityList = new LinkedList<Activity>();

	private ExitApplication() {
	}

	public static ExitApplication getInstance() {
		if (instance == null) {
			instance = new ExitApplication();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	/** 关闭所有记下的页面并清空 */
	public void exit() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		activityList.clear();
	}
}
