/*
 * Shows a screen titled 心灵倾诉服务 with two text views, and registers the activity as their click
 * listener once the layout is set.
 */
package com.zendefen.heartspa.talk;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;

public class OpenServerActivity extends BaseActivity implements View.OnClickListener{

	//心灵倾诉服务
	private TextView open1;
	private TextView open2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apen_server_activity);
		setTitles("心灵倾诉服务");
		
		initView();
	}

	/**
	 * Must run after setContentView, since both views are looked up in that layout.
	 */
	public void initView()
	{
		open1 = (TextView) findViewById(R.id.OpenServerActivity_open1);
		open2 = (TextView) findViewById(R.id.OpenServerActivity_open2);
		
		open1.setOnClickListener(this);
		open2.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
	}



	
}
