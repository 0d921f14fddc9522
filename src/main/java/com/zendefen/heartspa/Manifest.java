/*
 * Holds the push service METHOD permission name as a constant.
 */
package com.zendefen.heartspa;

public final class Manifest {

	// 权限(百度推送)
	public static final class permission {
		public static final String METHOD = "com.baidu.android.pushservice.action.METHOD";
	}

}
