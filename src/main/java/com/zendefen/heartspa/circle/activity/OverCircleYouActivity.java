/*
 * Lists a group's members in two blocks: rows from the 468 request first, then rows from the 469
 * request, which is sent only after the first response is handled, so the order holds. The count
 * of first-block rows, maxSize, is given to the adapter and decides where a tap goes. Rows before
 * that count open ExpertsCaseActivity by expert_username, and later rows open InvitationXqActivity
 * by user_id.
 */
package com.zendefen.heartspa.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.circle.action.OverCircleTwoAction;
import com.zendefen.heartspa.circle.action.OverCircleUserAction;
import com.zendefen.heartspa.circle.adapter.OverCircleYouAdapter;
import com.zendefen.heartspa.circle.data.CircleExplainData;
import com.zendefen.heartspa.circle.response.OverCircleTwoResponse;
import com.zendefen.heartspa.circle.response.OverCircleUserResponse;
import com.zendefen.heartspa.experts.activity.ExpertsCaseActivity;

import java.util.ArrayList;
import java.util.List;

//部落全部圈友
public class OverCircleYouActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	
	/**
	 * Read from the "groupId" extra, defaulting to 0 when it is absent; both requests use it.
	 */
	private int groupId = 0;
	
	private ListView mListView;
	private OverCircleYouAdapter adapter;
	private List<CircleExplainData> list;
	/**
	 * Stays 0 when the 468 request fails, and then every row is handled as a second-block row on
	 * tap.
	 */
	private int maxSize = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_over_circle_you);
		
		setTitles("全部圈友");
		
		groupId = getIntent().getIntExtra("groupId", 0);
		
		initView();
		
		initTwoHttp();
	}
	private void initView() {
		list = new ArrayList<CircleExplainData>();
		
		mListView = (ListView) findViewById(R.id.over_listview);
		mListView.setOnItemClickListener(this);
		adapter = new OverCircleYouAdapter(OverCircleYouActivity.this, list);
		mListView.setAdapter(adapter);
	}


	private void initHttp(){
		
		OverCircleUserAction action = new OverCircleUserAction(groupId);
		OverCircleUserResponse response = new OverCircleUserResponse();
		getHttpJsonT(action, response, 469);
	}
	
	private void initTwoHttp(){
		OverCircleTwoAction action = new OverCircleTwoAction(groupId);
		OverCircleTwoResponse response = new OverCircleTwoResponse();
		getHttpJsonT(action, response, 468);
	}
	
	@Override
	public void getResult(int type, HttpResponse r) {
		super.getResult(type, r);
		switch (type) {
		case 468:
			OverCircleTwoResponse re1 = (OverCircleTwoResponse) r;
			if(re1.code==0){
				list.addAll(re1.list);
				// With 3 first-block rows maxSize becomes 3; if 5 rows follow from 469, positions
				// 3 to 7 belong to the second block.
				maxSize = list.size();
				adapter.setMaxIndex(maxSize);
				adapter.notifyDataSetChanged();
			}
			// Sent whether or not the first request succeeded, so the second block still loads
			// after a failure.
			initHttp();
			break;
		case 469:
			OverCircleUserResponse re2 = (OverCircleUserResponse) r;
			if(re2.code==0){
				list.addAll(re2.list);
				adapter.notifyDataSetChanged();
			}
			break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		
		// This ListView has no header view, so arg2 indexes list directly.
		if(arg2<maxSize){
			Intent intent = new Intent(this,ExpertsCaseActivity.class);
			intent.putExtra("where", "Details");
			intent.putExtra("username",  list.get(arg2).expert_username);
			startActivity(intent);
		}else{
			startActivity(new Intent(this,InvitationXqActivity.class)
			.putExtra("user_id", list.get(arg2).user_id));
		}
	}
}
