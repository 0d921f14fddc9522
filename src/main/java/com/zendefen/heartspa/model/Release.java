/*
 * Returns the installed app's versionName from PackageManager, or an empty string when the package
 * lookup throws NameNotFoundException.
 */
package com.zendefen.heartspa.model;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 当前安装的版本
 */
public class Release {

	/** 版本名（versionName），取不到时为 "" */
	public static String init(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
