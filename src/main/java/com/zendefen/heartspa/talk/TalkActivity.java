/*
 * Main talk screen that fills a list and a grid through their adapters, sizes both to their
 * content with ListViewUtility, and routes taps to other activities. Header taps open
 * TalkNearActivity, TalkSpeakActivity or OpenServerActivity, and the filter text opens
 * ScreeningDiaLog. Any list or grid item opens TalkDataActivity. A static field exposes the live
 * instance between onCreate and onDestroy, and back presses go to KillAll.exitBy2Click.
 */
package com.zendefen.heartspa.talk;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.dialog.ScreeningDiaLog;
import com.zendefen.heartspa.model.KillAll;
import com.zendefen.heartspa.model.ListViewUtility;
import com.zendefen.heartspa.talk.adapter.TalkActivityGridViewAdapter;
import com.zendefen.heartspa.talk.adapter.TalkActivityListViewAdapter;

public class TalkActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

	/**
	 * Set in onCreate and cleared in onDestroy, so other code can reach the public views through
	 * it only while this activity exists; otherwise it is null.
	 */
	public static TalkActivity activity;
	private LinearLayout layout2;
	private LinearLayout layout3;
	private TextView textView;
	private TextView textView2;
	public TextView textView3;
	private TextView textView4;
	private ListViewUtility listViewUtility;
	private TalkActivityListViewAdapter listViewAdapter;
	private TalkActivityGridViewAdapter gridViewAdapter;
	public ListView listView;
	public GridView gridView;
	public boolean IsPicture = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_talk);
		activity = this;
		// Created before initView, which uses it to size the views.
		listViewUtility = new ListViewUtility();
		
		initView();
	}

	public void initView()
	{
		layout2 = (LinearLayout) findViewById(R.id.TalkActivity_linearlayout2);
		layout3 = (LinearLayout) findViewById(R.id.TalkActivity_linearlayout3);
		textView= (TextView) findViewById(R.id.TalkActivity_textView1);
		textView2= (TextView) findViewById(R.id.TalkActivity_textView2);
		textView3= (TextView) findViewById(R.id.TalkActivity_textView3);
		textView4= (TextView) findViewById(R.id.TalkActivity_textView4);
		listView = (ListView) findViewById(R.id.TalkActivity_listviw);
		gridView = (GridView) findViewById(R.id.TalkActivity_GridView);
		
		layout2.setOnClickListener(this);
		layout3.setOnClickListener(this);
		textView.setOnClickListener(this);
		textView4.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		gridView.setOnItemClickListener(this);
		
		listViewAdapter= new TalkActivityListViewAdapter(this);
		gridViewAdapter = new TalkActivityGridViewAdapter(this);
		listView.setAdapter(listViewAdapter);
		gridView.setAdapter(gridViewAdapter);
		
		// Sizing runs after setAdapter, so the adapters are attached when the heights are
		// computed.
		listView.setVisibility(View.VISIBLE);
		SetScrGridviewHeight();
		SetScrListviewHeight();
		textView2.setText("20");
		
	}
	
	public void SetScrListviewHeight()
	{
		listViewUtility.setListViewHeightBasedOnChildren(listView);
	}
	
	public void SetScrGridviewHeight()
	{
		listViewUtility.setGridViewHeight(gridView, 3);
	}
	
	
	

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.TalkActivity_linearlayout2:
			setIntent(TalkNearActivity.class);
			break;
		case R.id.TalkActivity_linearlayout3:
			setIntent(TalkSpeakActivity.class);
			break;
		case R.id.TalkActivity_textView1:
			setIntent(OpenServerActivity.class);
			break;
		case R.id.TalkActivity_textView4:
			ScreeningDiaLog filterDialog = new ScreeningDiaLog(this);
			filterDialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the static reference stops it from holding a destroyed activity.
		activity = null;
	}

	/**
	 * Position and id are ignored, so every item in either view opens the same TalkDataActivity.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		setIntent(TalkDataActivity.class);
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so leaving the screen is handled by
		// KillAll.exitBy2Click.
		KillAll.exitBy2Click(this);
	}
}
