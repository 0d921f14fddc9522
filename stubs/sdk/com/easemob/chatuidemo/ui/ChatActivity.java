/*
 * Stand-in for the Easemob chat demo's chat screen: hosts the app's ChatFragment, which gets the
 * intent's extras (userId, chatType, docName, ...) as its arguments. activityInstance is the open
 * chat screen, if any.
 */
package com.easemob.chatuidemo.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

public class ChatActivity extends FragmentActivity {

	private static final int CONTAINER_ID = 1;
	public static ChatActivity activityInstance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityInstance = this;
		FrameLayout container = new FrameLayout(this);
		container.setId(CONTAINER_ID);
		setContentView(container);
		if (savedInstanceState == null) {
			ChatFragment fragment = new ChatFragment();
			fragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(CONTAINER_ID, fragment).commit();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (activityInstance == this) {
			activityInstance = null;
		}
	}
}
