/*
 * Stand-in for the Easemob chat demo's voice call screen, built in code. Calls need the device's
 * audio and the chat server, neither of which is here: the screen names the other side
 * ("nickname", else "username") and says it is calling (or being called, "isComingCall") until
 * hung up.
 */
package com.easemob.chatuidemo.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class VoiceCallActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String name = getIntent().getStringExtra("nickname");
		if (name == null) {
			name = getIntent().getStringExtra("username");
		}
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER);
		root.setBackgroundColor(Color.DKGRAY);
		TextView nameView = new TextView(this);
		nameView.setTextColor(Color.WHITE);
		nameView.setTextSize(22);
		nameView.setText(name);
		TextView stateView = new TextView(this);
		stateView.setTextColor(Color.WHITE);
		stateView.setText(callKind() + (getIntent().getBooleanExtra("isComingCall", false) ? "：来电" : "：正在呼叫…"));
		Button hangUp = new Button(this);
		hangUp.setText("挂断");
		hangUp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		root.addView(nameView);
		root.addView(stateView);
		root.addView(hangUp);
		setContentView(root);
	}

	protected String callKind() {
		return "语音通话";
	}
}
