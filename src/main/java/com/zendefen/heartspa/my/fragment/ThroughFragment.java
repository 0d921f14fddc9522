/*
 * Merges two server lists of apply records, one fetched with type 1 under request code 388 and one
 * with type 2 under 349, into one adapter list sorted by is_online, with their combined total
 * shown in number. InitView, onRefresh and onLoadMore each send both requests with the same window
 * from the inherited Refresh and Refresh1 fields, and getResult handles the two replies in
 * whichever order they arrive. isEliminate makes the first successful reply of a first window
 * clear the list and set the count, while the second adds to it. userEnd and expertEnd together
 * decide when load-more stops.
 */
package com.zendefen.heartspa.my.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseFragment;
import com.zendefen.heartspa.ChatPopActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.GetExpertIMAction;
import com.zendefen.heartspa.data.SetPhoneApply;
import com.zendefen.heartspa.experts.activity.ExpertsCaseActivity;
import com.zendefen.heartspa.my.action.ApplyFragmentAction;
import com.zendefen.heartspa.my.adapter.ThroughFragmentAdapter;
import com.zendefen.heartspa.my.response.ApplyFragmentExResponse;
import com.zendefen.heartspa.my.response.ApplyFragmentResponse;
import com.zendefen.heartspa.response.GetExpertIMResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ThroughFragment extends BaseFragment implements AdapterView.OnItemClickListener{
	private View view;
	private Activity activity;
	public static ThroughFragment fragment;
	private TextView number;
	private List<SetPhoneApply> datas;
	private ThroughFragmentAdapter adapter;
	public int x;
	private String apply_type;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity=activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.fragmnet_through, null);
		fragment=this;
		InitView();
		return view;
	}
	
	public void InitView(){
		setRefresh(view);
		number=(TextView) view.findViewById(R.id.fragmnet_through_number);
		datas=new ArrayList<SetPhoneApply>();
		adapter=new ThroughFragmentAdapter(activity,datas);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		getMessageUser(1);
		getMessage(2);
	}
	
	public void getMessageUser(int x){
		// The type 1 list; its reply is parsed as an ApplyFragmentResponse and handled under 388.
		ApplyFragmentAction action=new ApplyFragmentAction(Refresh, Refresh1, x, "1");
		ApplyFragmentResponse response=new ApplyFragmentResponse();
		getHttpJsonF(action, response, 388);
	}
	
	public void getMessage(int x){
		// The type 2 list; its reply is parsed as an ApplyFragmentExResponse and handled under
		// 349.
		ApplyFragmentAction action=new ApplyFragmentAction(Refresh, Refresh1, x, "1");
		ApplyFragmentExResponse response=new ApplyFragmentExResponse();
		getHttpJsonF(action, response, 349);
	}
	
	/**
	 * False until the first successful reply of a first window, and reset by onRefresh. A failed
	 * first reply never sets it, so the other reply still does the clearing.
	 */
	private boolean isEliminate=false;
	/**
	 * The end flag of each list, the users' (388) and the experts' (349); load-more stops only
	 * when both have ended.
	 */
	private boolean userEnd,expertEnd;
	@Override
	public void getResult(int requestCode, HttpResponse response) {
		super.getResult(requestCode, response);
		switch (requestCode) {
		case 349:
			ApplyFragmentExResponse response1=(ApplyFragmentExResponse) response;
			if(response1.code==0){
				if(Refresh==1){
					if(!isEliminate){
						datas.clear();
						isEliminate=true;
						if(response1.total_record.equals("0")){
							number.setText("0");
						}else{
							number.setText(response1.total_record+"");
						}						
					}else {
						// The second reply adds its total to the count already shown, e.g. 3 then
						// 5 shows 8. Both texts must parse as integers or Integer.valueOf throws.
						int numbers=Integer.valueOf(number.getText().toString().trim());
						number.setText(Integer.valueOf(response1.total_record)+numbers+"");
					}
				}
				expertEnd=response1.is_end;
				// E.g. if the user list has ended and the expert list has not, load-more stays on.
				refreshLayout.setIs_end(userEnd&&expertEnd);
				datas.addAll(response1.datas);
				// The list is sorted again after each append, so rows from both lists mix by
				// is_online. Collections.sort is stable, so equal rows keep their arrival order.
				Collections.sort(datas, new setOnSort());
			}
			// Runs after both outcomes so the list always redraws.
			adapter.notifyDataSetChanged();
			break;
		case 388:
			ApplyFragmentResponse response12=(ApplyFragmentResponse) response;
			if(response12.code==0){
				if(Refresh==1){
					if(!isEliminate){
						datas.clear();
						isEliminate=true;
						if(response12.total_record.equals("0")){
							number.setText("0");
						}else{
							number.setText(response12.total_record+"");
						}						
					}else {
						int numbers=Integer.valueOf(number.getText().toString().trim());
						number.setText(Integer.valueOf(response12.total_record)+numbers+"");
					}
				}
				userEnd=response12.is_end;
				refreshLayout.setIs_end(userEnd&&expertEnd);
				datas.addAll(response12.datas);
				Collections.sort(datas, new setOnSort());
			}
			adapter.notifyDataSetChanged();
			break;

		}
	}
	
	public void getExpertIm() {
		// Sends apply_type and the named user-service method under request code 344.
		GetExpertIMAction practiceAction = new GetExpertIMAction(apply_type, "com.xlspa.service.mc.UserService$getUserImAccount");
		GetExpertIMResponse response = new GetExpertIMResponse();
		getHttpJsonF(practiceAction, response, 344);
	}

	@Override
	public void onRefresh() {
		Refresh=1;
		// Cleared before both requests go out, so whichever reply comes first clears the old rows.
		isEliminate=false;
		Refresh1=10;
		getMessageUser(1);
		getMessage(2);
	}

	@Override
	public void onLoadMore() {
		// Here the window moves before sending, e.g. 1..10 to 11..20, whether or not the last
		// replies succeeded, and both lists get the same window.
		Refresh+=10;
		Refresh1+=10;
		getMessageUser(1);
		getMessage(2);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		fragment=null;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		SetPhoneApply data = datas.get(position);
		// An empty expert_id opens a chat with apply_to, the user the request went to. Otherwise
		// the expert case screen opens by username.
		if (data.expert_id.equals("")) {
			Intent intent = new Intent(activity, ChatPopActivity.class);
			// Integer.valueOf throws if apply_to is not a number.
			intent.putExtra("userId", Integer.valueOf(data.apply_to));
			startActivity(intent);
		} else {
			startActivity(new Intent(activity, ExpertsCaseActivity.class).putExtra("username", data.username)
					.putExtra("where", "IssueApplicationActivity"));
		}
	}
	
	// Orders entries by ascending online state
	public class setOnSort implements Comparator<SetPhoneApply>{
		@Override
		public int compare(SetPhoneApply lhs,
				SetPhoneApply rhs) {
			// Ascending order, so a row with is_online 0 sorts before one with 1.
			return lhs.is_online>rhs.is_online ? 1 : (lhs.is_online<rhs.is_online ? -1 : 0);
		}
	}
}
