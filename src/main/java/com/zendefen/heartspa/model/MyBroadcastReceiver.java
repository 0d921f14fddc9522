/*
 * Handles connectivity-change broadcasts: it asks ConnectivityManager for the active network and,
 * only when one exists and is available, calls isNotify on the HomePageActivity.MyAcailable
 * instance it holds and logs the network type name; otherwise it just logs. The nested
 * isAvailableFace interface declares a callback with the same isNotify signature.
 */
package com.zendefen.heartspa.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.zendefen.heartspa.HomePageActivity;

public class MyBroadcastReceiver extends BroadcastReceiver {

	private ConnectivityManager connectivityManager;
	private NetworkInfo info;

	private HomePageActivity.MyAcailable myAcailable = new HomePageActivity.MyAcailable();

	@Override
	public void onReceive(Context context, Intent intent) {
		// 如果相等的话就说明网络状态发生了变化
		if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			Log.d("mark", "网络状态已经改变");
			connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			info = connectivityManager.getActiveNetworkInfo();
			if (info != null && info.isAvailable()) {

				myAcailable.isNotify();

				String name = info.getTypeName();
				Log.d("mark", "当前网络名称：" + name);

			} else {
				Log.d("mark", "没有可用网络");
			}
		}

	}

	public interface isAvailableFace {
		public void isNotify();
	}

}
