/*
 * Shows the activity_right_qq layout with only the base screen's behaviour.
 */
package com.zendefen.heartspa;

import android.os.Bundle;

public class RightQQActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_right_qq);
	}

}
