/*
 * Static rules screen: it only sets its layout and title and has no other behaviour.
 */
package com.zendefen.heartspa.circle.activity;

import android.os.Bundle;

import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;

public class JuGuiActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jugui);
		setTitles("奖赏令规则");

	}

}
