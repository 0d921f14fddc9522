/*
 * Shows the message screen titled from a string resource; back only calls BaseActivity, and no
 * data is loaded here.
 */
package com.zendefen.heartspa.my.activity;

import android.os.Bundle;
import android.view.View;

import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;

/**
 * 消息界面
 * 
 * 
 */
public class MessageActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_activity);
		setTitles(getString(R.string.MyActivity7));
	}
	
	@Override
	public void back(View v) {
		super.back(v);
	}
}
