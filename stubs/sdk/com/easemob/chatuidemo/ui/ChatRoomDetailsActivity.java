/*
 * Stand-in for the Easemob chat demo's chat room details screen: shows the room id ("roomId");
 * rooms have no other details in memory.
 */
package com.easemob.chatuidemo.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ChatRoomDetailsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView view = new TextView(this);
		view.setText("聊天室：" + getIntent().getStringExtra("roomId"));
		setContentView(view);
	}
}
