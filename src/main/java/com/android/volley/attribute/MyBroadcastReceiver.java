/*
 * Handles connectivity-change broadcasts and ignores every other action. On each change it asks
 * the ConnectivityManager for the active network. When one exists and is available, it calls
 * isNotify on a HomePageActivity.MyAcailable and logs the network's type name. Otherwise it logs
 * that no network is available.
 */
package com.android.volley.attribute;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.zendefen.heartspa.HomePageActivity;
import com.zendefen.heartspa.util.LogUtils;

/**
 * 接收广播
 *
 *
 */
public class MyBroadcastReceiver extends BroadcastReceiver {
	public interface isAvailableFace {
		public void isNotify();
	}

	private ConnectivityManager connectivityManager;
	private NetworkInfo info;
	/**
	 * Created once per receiver instance and reused for every broadcast it handles.
	 */
	private HomePageActivity.MyAcailable myAcailable = new HomePageActivity.MyAcailable();

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			Log.d("mark", "网络状态已经改变");
			connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			info = connectivityManager.getActiveNetworkInfo();
			// A null result means there is no active network, so both conditions are needed before
			// notifying.
			if (info != null && info.isAvailable()) {
				myAcailable.isNotify();
				String name = info.getTypeName();
				LogUtils.e("当前网络名称：" + name);
			} else {
				LogUtils.e("没有可用网络");
			}
		}
	}

}
