/*
 * Shows the activity_experts_pay layout and adds no behaviour beyond what BaseActivity provides.
 */
package com.zendefen.heartspa.experts.activity;

import android.os.Bundle;

import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;

public class ExpertsPayActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_experts_pay);
	}

}
