/*
 * Stand-in for the Easemob chat demo's main screen as the app uses it: it hosts the app's
 * ConversationListFragment (the demo's conversation tab), whose back item closes it.
 */
package com.easemob.chatuidemo.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

public class MainActivity extends FragmentActivity {

	private static final int CONTAINER_ID = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout container = new FrameLayout(this);
		container.setId(CONTAINER_ID);
		setContentView(container);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(CONTAINER_ID, new ConversationListFragment()).commit();
		}
	}
}
