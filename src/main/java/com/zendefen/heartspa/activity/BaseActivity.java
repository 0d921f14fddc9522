/*
 * Base for the app's screens. onCreate registers the activity with KillAll, fetches the shared
 * NetManager, creates a progress dialog and sets up MobclickAgent analytics. onResume and onPause
 * report page start and end under the subclass's class name. Every NetObserver callback dismisses
 * the progress dialog, and notifyError also shows a toast for Const.NO_NETWORK. Subclasses call
 * super in these callbacks to keep that dismissal.
 */
package com.zendefen.heartspa.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.dialog.ProgressBarDiaLog;
import com.zendefen.heartspa.model.KillAll;
import com.zendefen.heartspa.net.Const;
import com.zendefen.heartspa.net.NetManager;
import com.zendefen.heartspa.net.NetObserver;
import com.zendefen.heartspa.net.Request;

public class BaseActivity extends Activity implements NetObserver {
	public NetManager netManager;
	public ProgressBarDiaLog barDiaLog;
	/**
	 * The running subclass's name, so every screen logs and reports its page under its own tag.
	 */
	private String Tag=getClass().getName();
	private TextView TITLES;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KillAll.addActivity(this);
		netManager = NetManager.getManager();
		barDiaLog = new ProgressBarDiaLog(BaseActivity.this);
		MobclickAgent.setDebugMode(true);
		// Automatic activity timing is off, so page time comes only from the onPageStart and
		// onPageEnd pair in onResume and onPause.
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(Tag); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// This call must use the same Tag as onPageStart, so the start and end events pair up.
		MobclickAgent.onPageEnd(Tag);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The dialog is dismissed when the screen is destroyed, so it does not outlive its window.
		barDiaLog.myDismiss();
	}

	/**
	 * 设置意图
	 * */
	public void setIntent(Class<?> class1) {
		Intent intent = new Intent(BaseActivity.this, class1);
		startActivity(intent);

	}

	/**
	 * 设置标题
	 * */
	public void setTitles(String title) {
		TITLES = (TextView) findViewById(R.id.AllAvtivity_TITLES);
		TITLES.setText(title);
	}

	/**
	 * 设置返回
	 * */
	public void back(View v) {
		finish();
	}

	@Override
	public void getResult(Request request) {
		Log.e(Tag, "getResult");
		barDiaLog.myDismiss();
	}

	@Override
	public void notifyError(int type, int errorCode, String msg) {
		Log.e(Tag, "notifyError");
		barDiaLog.myDismiss();
		// Only NO_NETWORK produces user feedback here. Every other error code is just logged, and
		// the dialog is dismissed.
		switch (errorCode) {
		// 无网络连接
		case Const.NO_NETWORK:
			Toast.makeText(BaseActivity.this, "无网络连接,请检查网络", Toast.LENGTH_SHORT)
					.show();
			break;

		default:
			break;
		}
	}

	@Override
	public void rePost(Request request) {
		Log.e(Tag, "rePost");
		barDiaLog.myDismiss();
	}
}
