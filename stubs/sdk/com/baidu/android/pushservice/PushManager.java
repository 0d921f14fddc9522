/*
 * Stand-in for the Baidu push service: starting the service does nothing; no push messages
 * arrive.
 */
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

	public static void startWork(Context context, int loginType, String apiKey) {
	}
}
