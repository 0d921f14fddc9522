/*
 * Keeps a static handle to the running application, set in onCreate, along with shared user and
 * notification state; onCreate also constructs an Account from the application context without
 * keeping it.
 */
package com.zendefen.heartspa;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import com.zendefen.heartspa.model.Account;

/**
 * 程序入口
 */
public class HeartSpaApplication extends Application {

	private static HeartSpaApplication instance;
	/** 当前用户昵称 */
	public static String currentUserNick = "";
	/** 通知栏，收到通话申请时创建 */
	public static Notifications notifications;

	public static class Notifications {
		public NotificationManager manager;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		new Account(this);
	}

	/**
	 * Returns null until onCreate has run.
	 */
	public static HeartSpaApplication getInstance() {
		return instance;
	}
}
