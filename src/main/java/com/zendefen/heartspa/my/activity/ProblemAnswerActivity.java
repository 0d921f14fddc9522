/*
 * Shows the problem_answer_activity layout; findViewsInit runs after setContentView but binds
 * nothing, so the screen shows only what the layout defines.
 */
package com.zendefen.heartspa.my.activity;

import android.os.Bundle;

import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;

public class ProblemAnswerActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.problem_answer_activity);
		findViewsInit();
	}
	private void findViewsInit() {
		
	}
}
