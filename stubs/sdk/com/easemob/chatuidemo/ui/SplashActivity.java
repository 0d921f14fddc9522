/*
 * Stand-in for the Easemob chat demo's entry screen as the app uses it: opens the chat with the
 * account in "expertImAccount" (passing the other extras on) and closes.
 */
package com.easemob.chatuidemo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(this, ChatActivity.class);
		intent.putExtras(getIntent());
		intent.putExtra("userId", getIntent().getStringExtra("expertImAccount"));
		startActivity(intent);
		finish();
	}
}
