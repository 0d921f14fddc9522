/*
 * Fragment version of the base screen. onCreate fetches the shared NetManager and builds a
 * progress dialog on the hosting activity. Each NetObserver callback dismisses that dialog and
 * logs the call.
 */
package com.zendefen.heartspa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.zendefen.heartspa.dialog.ProgressBarDiaLog;
import com.zendefen.heartspa.net.NetManager;
import com.zendefen.heartspa.net.NetObserver;
import com.zendefen.heartspa.net.Request;

public class BaseFragment extends Fragment implements NetObserver {
	public NetManager netManager;
	public ProgressBarDiaLog barDiaLog;
	/**
	 * This is fixed to BaseFragment's own name, not the subclass's, so all fragments log under one
	 * tag unless a subclass assigns it.
	 */
	public String Tag=BaseFragment.class.getCanonicalName();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		netManager = NetManager.getManager();
		// The fragment is attached by onCreate, so getActivity() gives the host on which the
		// dialog is built.
		barDiaLog = new ProgressBarDiaLog(getActivity());
	}

	public void setIntent(Class<?> class1) {
		Intent intent = new Intent(getActivity(), class1);
		startActivity(intent);
	}

	@Override
	public void getResult(Request request) {
		barDiaLog.myDismiss();
		Log.e(Tag, "getResult");
	}

	@Override
	public void notifyError(int type, int errorCode, String msg) {
		barDiaLog.myDismiss();
		Log.e(Tag, "notifyError");
	}

	@Override
	public void rePost(Request request) {
		barDiaLog.myDismiss();
		Log.e(Tag, "rePost");
	}

}
