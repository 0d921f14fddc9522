/*
 * Shows the activity_left_side layout and adds no behaviour beyond BaseActivity.
 */
package com.zendefen.heartspa;

import android.os.Bundle;

/**
 * 侧滑菜单
 */
public class LeftSideActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_left_side);
	}
}
