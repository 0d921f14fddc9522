/*
 * Shows the feedback screen as a ListView backed by MyAdviceActivityAdapter, which receives only
 * the context, so its rows come from the adapter itself. back only calls BaseActivity.
 */
package com.zendefen.heartspa.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.my.adapter.MyAdviceActivityAdapter;

/**
 *我的建议反馈界面
 *
 */
public class MyAdviceActivity extends BaseActivity {
	
	private MyAdviceActivityAdapter adapter;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_advice_activity);
		setTitles(getString(R.string.MyActivity4));
		initView();
	}
	
	public void initView(){
		listView = (ListView) findViewById(R.id.MyAdviceActivity_listView);
		adapter = new MyAdviceActivityAdapter(this);
		listView.setAdapter(adapter);
	}
	
	@Override
	public void back(View v) {
		super.back(v);
	}
}
