/*
 * Shows the professional talk screen by inflating its layout, with no other logic.
 */
package com.zendefen.heartspa;

import android.os.Bundle;

/**
 * 专业倾诉界面
 */
public class ProfessionalActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_professional);
	}

}
