/*
 * Runs server requests off the main thread and reports back to a NetObserver. excute reports
 * NO_NETWORK when offline, then uses requestHash, guarded by lock, to allow one in-flight request
 * per Request type; a duplicate goes to rePost instead. NetTask posts the Action up to POST_TIMES
 * times, parses the reply into the Request's Response, and publishes a code that onProgressUpdate
 * turns into getResult or notifyError.
 */
package com.zendefen.heartspa.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NetManager {

	public static final int POST_TIMES = 5;

	static final String tag = NetManager.class.getSimpleName();

	HashMap<Integer, Request> requestHash = new HashMap<Integer, Request>();

	Object lock = new Object();

	private NetManager() {
	}

	public static NetManager getManager() {
		// Each call builds a new manager with its own requestHash, so the duplicate check covers
		// only requests sent through the same instance.
		return new NetManager();
	}

	public void excute(Request r, NetObserver ob, Context context) {
		if (ob == null) {
			throw new RuntimeException(" ob is null ");
		}

		// 无网络
		if (!getNetWorkStatus(context)) {
			ob.notifyError(r.getType(), Const.NO_NETWORK, "没有网络");
			return;
		}

		synchronized (lock) {
			// Checking and inserting under one lock means two threads cannot both start a request
			// of the same type.
			if (requestHash.containsKey(r.getType())) {

				ob.rePost(r);
				return;
			} else {
				requestHash.put(r.getType(), r);
			}
		}

		NetTask task = new NetTask(ob, r);
		task.execute();

	}

	public static boolean getNetWorkStatus(Context context) {
		ConnectivityManager cmManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cmManager.getActiveNetworkInfo();
		if (activeNetwork == null) {
			return false;
		}
		return activeNetwork.isAvailable();
	}

	private class NetTask extends AsyncTask<Void, Integer, Void> {
		NetObserver ob;

		Request r;

		public NetTask(NetObserver ob, Request r) {
			this.ob = ob;
			this.r = r;
		}

		@Override
		protected Void doInBackground(Void... arg0) {

			String result = "";

			// Stops at the first non-null, non-empty reply; if all five attempts fail, result
			// stays null or empty and NODATA is published.
			for (int i = 0; i < POST_TIMES; i++) {
				result = r.getAction().postToService();
				if (result != null && !result.equals("")) {
					r.getResponse().setResult(result);
					break;
				}
			}

			if (result != null && !result.equals("")) {
				try {
					JSONObject object = new JSONObject(result);
					r.getResponse().setOnlyReposon(object);
					publishProgress(Const.SUCCESS);
				} catch (JSONException e) {
					// Unparseable JSON publishes 16, which onProgressUpdate reports through notifyError.
					publishProgress(Const.SERVER_DATA_FORMAT_ERROR);
				}
				synchronized (lock) {
					requestHash.remove(r.getType());
				}
			} else {
				publishProgress(Const.NODATA);
				synchronized (lock) {
					requestHash.remove(r.getType());
				}
			}

			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);

			// Runs on the UI thread. Code 0 calls getResult, and codes 16 and 17 call notifyError with
			// the request's errorMsg.
			int code = values[0];
			if (code == Const.SUCCESS) {
				ob.getResult(r);
			}

			else if (code == Const.SERVER_DATA_FORMAT_ERROR || code == Const.NODATA) {
				ob.notifyError(r.getType(), code, r.getErrorMsg());
			}
		}
	}

}
