/*
 * Shows the problem_activity layout with its list filled by a ProblemAdapter; the adapter supplies
 * every row, so the activity keeps no data or state of its own.
 */
package com.zendefen.heartspa.my.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.experts.adapter.ProblemAdapter;

public class ProblemActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.problem_activity);
		findViewsInit();
	}
	/**
	 * Must run after setContentView, because the list view exists only once the layout is
	 * inflated.
	 */
	private void findViewsInit() {
		ListView lv_list = (ListView) findViewById(R.id.lv_problem_list);
		ProblemAdapter problemAdapter = new ProblemAdapter(ProblemActivity.this);
		lv_list.setAdapter(problemAdapter);
	}
}
