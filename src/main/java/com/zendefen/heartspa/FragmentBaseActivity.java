/*
 * Base for fragment-hosting screens. It fetches the shared NetManager in onCreate and offers
 * helpers for the title, navigation and back. Its NetObserver callbacks are empty, so subclasses
 * override them to react to request results.
 */
package com.zendefen.heartspa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.net.NetManager;
import com.zendefen.heartspa.net.NetObserver;
import com.zendefen.heartspa.net.Request;

public class FragmentBaseActivity extends FragmentActivity implements
		NetObserver {
	public NetManager netManager;
	private TextView TITLES;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		netManager = NetManager.getManager();
	}

	/**
	 * 设置标题
	 * */
	public void setTitles(String title) {
		// The current layout must contain AllAvtivity_TITLES. Otherwise findViewById returns null
		// and setText throws, so call this only after setContentView.
		TITLES = (TextView) findViewById(R.id.AllAvtivity_TITLES);
		TITLES.setText(title);
	}

	/**
	 * 设置意图
	 * */
	public void setIntent(Class<?> class1) {
		Intent intent = new Intent(FragmentBaseActivity.this, class1);
		startActivity(intent);
	}

	/**
	 * 设置返回
	 * */
	public void back(View v) {
		// The View parameter matches the signature of an XML onClick handler. It is not used.
		finish();
	}

	@Override
	public void getResult(Request request) {

	}

	@Override
	public void notifyError(int type, int errorCode, String msg) {

	}

	@Override
	public void rePost(Request request) {

	}
}
