/*
 * Shows the call-request screen. onCreate sets the layout and title, then initView binds a
 * TalkSpeakActivityAdapter, which produces its own rows and keeps each row's accept or decline
 * result.
 */
package com.zendefen.heartspa.talk;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.talk.adapter.TalkSpeakActivityAdapter;

/**
 * 通话申请
 * */
public class TalkSpeakActivity extends BaseActivity {
	private TextView All;
	private ListView listView;
	private TalkSpeakActivityAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_talk_speak);
		setTitles("通话申请");
		initView();
	}
	/**
	 * Must run after setContentView so the ids resolve against activity_talk_speak.
	 */
	public void initView(){
		All = (TextView) findViewById(R.id.TalkSpeakActivity_textview1);
		listView = (ListView) findViewById(R.id.TalkSpeakActivity_listview);
		adapter = new TalkSpeakActivityAdapter(TalkSpeakActivity.this);
		listView.setAdapter(adapter);
	}
}
