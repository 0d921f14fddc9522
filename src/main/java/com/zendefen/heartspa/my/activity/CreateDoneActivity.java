/*
 * Lists consultant entries below a header view and loads them a page at a time through request
 * 280. The "ID" intent extra decides whether anything loads: "TeacherActivity" and
 * "HeartServiceActivity" fetch data, and any other caller gets the header's done layout hidden and
 * an empty list. Tapping a row puts that entry in Datas.datas and opens ExpertsCaseActivity. On
 * destroy the activity makes TeacherFragment, and for HeartServiceActivity callers
 * RewardProblemFragment, reload from their first page.
 */
package com.zendefen.heartspa.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.ConsultantAction;
import com.zendefen.heartspa.adapter.ConsultantAdapter;
import com.zendefen.heartspa.data.ConsultantData;
import com.zendefen.heartspa.experts.activity.ExpertsCaseActivity;
import com.zendefen.heartspa.fragment.TeacherFragment;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.fragment.RewardProblemFragment;
import com.zendefen.heartspa.response.ConsultantResponse;

import java.util.ArrayList;
import java.util.List;

public class CreateDoneActivity extends BaseActivity implements	View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Lives inside the header view and is set only by getView, so it stays null until the header
	 * has been inflated.
	 */
	private LinearLayout doneLayout;
	private String ID,questionId,description;
	private View view;
	private ConsultantAdapter adapter;
	private List<ConsultantData> list;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_done_activity_listview);
		setTitles(getString(R.string.HeartServiceActivity15));
		findViewsInit();
		
	}
	
	private void findViewsInit() {
		isRefresh(false);
		setRefresh();
		ID=getIntent().getStringExtra("ID");
		listview.setOnItemClickListener(this);
		list=new ArrayList<ConsultantData>();
		adapter=new ConsultantAdapter(this, list);
		// getView must run before the ID check below, because that check may hide doneLayout. The
		// header then takes list position 0 and shifts every row down by one.
		listview.addHeaderView(getView());
		listview.setAdapter(adapter);
		questionId =getIntent().getStringExtra("questionId");
		description =getIntent().getStringExtra("description");
		if(ID.equals("TeacherActivity")||ID.equals("HeartServiceActivity")){
			getMessage();
		}else{
			doneLayout.setVisibility(View.GONE);
		}
	}

	public void getMessage(){

		// The inherited paging counters Refresh and Refresh1 go into the request, and code 280
		// sends the reply to case 280 of getResult.
		ConsultantAction action=new ConsultantAction("","","",Refresh,Refresh1,"1",0,"");
		ConsultantResponse response=new ConsultantResponse();
		getHttpJsonF(action, response, 280);
		
	}

	public View getView() {
		view=LayoutInflater.from(this).inflate(R.layout.create_done_activity, null);
		doneLayout=(LinearLayout)view.findViewById(R.id.create_done_lin);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
		
	}

	@Override
	public void getResult(int method, HttpResponse result) { 
		super.getResult(method, result);
		switch (method) {

		case 280:
			ConsultantResponse response1=(ConsultantResponse)result;
			// Refresh is 1 only for the first page, so a reload replaces the rows while later
			// pages append to them.
			if(Refresh==1){
				list.clear();
			}
			refreshLayout.setIs_end(response1.is_end);
			// The counters advance only when rows arrive. After a reset to 1 and 10, one page
			// moves them to 11 and 20; a null list leaves them unchanged, so the next load asks
			// for the same page again.
			if(response1.list!=null){
				list.addAll(response1.list);
				adapter.notifyDataSetChanged();
				Refresh+=10;
				Refresh1+=10;
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View arg1, int position,long arg3) {
		// Position 0 is the header, so it is ignored; a tap at position 3 opens list index 2.
		if(position<1){
			return;
		}
		ConsultantData data=list.get(position-1);
		Intent intent=new Intent(this,ExpertsCaseActivity.class);
		// Datas.datas carries the chosen entry to ExpertsCaseActivity; clearing it first leaves
		// that one entry as its only item.
		Datas.datas.clear();
		Datas.datas.add(data);
		startActivity(intent);
	}
	
	
	@Override
	public void onRefresh() {
		// Resets the counters to the first page, so the reply to this request clears the old rows
		// before adding new ones.
		Refresh=1;
		Refresh1=10; 
		if(ID.equals("TeacherActivity")||ID.equals("HeartServiceActivity")){
			getMessage();
		}
	}
	@Override
	public void onLoadMore() {
		// Continues from the counters as the last successful reply left them.
		if(ID.equals("TeacherActivity")||ID.equals("HeartServiceActivity")){
			getMessage();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resets each open list to its first page and reloads it, so changes made here show when
		// the user returns.
		if(TeacherFragment.instart!=null){
			TeacherFragment.instart.Refresh=1;
			TeacherFragment.instart.Refresh1=10;
			TeacherFragment.instart.getMessage();
		}
		if(ID.equals("HeartServiceActivity")){
			RewardProblemFragment.fragment.Refresh=1;
			RewardProblemFragment.fragment.Refresh1=10;
			RewardProblemFragment.fragment.getMessage();
		}
	}
	
}
