/*
 * Shows a list of nearby people and routes taps elsewhere. onCreate sets the layout and title,
 * then intiView looks up the views, makes this activity their click and item-click listener, and
 * binds a TalkActivityListViewAdapter. The filter text opens a ScreeningDiaLog, the open-call text
 * goes to OpenServerActivity, and any list row goes to TalkDataActivity.
 */
package com.zendefen.heartspa.talk;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.dialog.ScreeningDiaLog;
import com.zendefen.heartspa.talk.adapter.TalkActivityListViewAdapter;

/**
 * 附近的人
 * */
public class TalkNearActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
	private TextView open,where,Condition;
	private ListView listView;
	private TalkActivityListViewAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_talk_near);
		setTitles("附近的人");
		intiView();
	}
	/**
	 * Must run after setContentView, since every findViewById here searches that layout.
	 */
	public void intiView(){
		listView = (ListView) findViewById(R.id.TalkNearActivity_listView);
		open = (TextView) findViewById(R.id.TalkNearActivity_textView1);
		where = (TextView) findViewById(R.id.TalkNearActivity_textView3);
		Condition = (TextView) findViewById(R.id.TalkNearActivity_textView4);
		Condition.setOnClickListener(this);
		open.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		// The adapter produces its own 20 rows, so no data is passed in.
		adapter = new TalkActivityListViewAdapter(TalkNearActivity.this);
		listView.setAdapter(adapter);
	}
	@Override
	public void onClick(View v) {
		// Dispatches on the view id; only the two text views registered in intiView reach this
		// method.
		switch (v.getId()) {
		case R.id.TalkNearActivity_textView4: //筛选
			new ScreeningDiaLog(TalkNearActivity.this).show();
			break;
		case R.id.TalkNearActivity_textView1: //开启通话
			setIntent(OpenServerActivity.class);
			break;
		default:
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position and id are ignored, so every row leads to the same screen.
		setIntent(TalkDataActivity.class);
	}
}
