/*
 * Shows a paged list of users fetched in windows of ten and opens a chat with the tapped user.
 * InitView builds the adapter over datas and calls getMessage, and the reply arrives in getResult
 * under request code 347. onRefresh resets the inherited Refresh and Refresh1 window to 1 and 10
 * before reloading, and onLoadMore repeats getMessage with the current window.
 */
package com.zendefen.heartspa.my.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseFragment;
import com.zendefen.heartspa.ChatPopActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.adapter.UserFragmentAdapter;
import com.zendefen.heartspa.data.UserFragmentData;
import com.zendefen.heartspa.my.action.UserFragmentAction;
import com.zendefen.heartspa.my.response.UserFragmentResponse;

import java.util.ArrayList;
import java.util.List;

public class UserFragment extends BaseFragment implements AdapterView.OnItemClickListener{
	private View view;
	private Activity activity;
	/**
	 * Backs the adapter; onItemClick reads it by list position.
	 */
	public List<UserFragmentData> datas;
	private UserFragmentAdapter adapter;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity=activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.user_fragment, null);
		InitView();
		return view;
	}
	
	public void InitView(){
		setRefresh(view);
		listview.setOnItemClickListener(this);
		datas=new ArrayList<UserFragmentData>();
		adapter=new UserFragmentAdapter(activity,datas);
		listview.setAdapter(adapter);
		getMessage();
	}
	
	public void getMessage(){
		UserFragmentAction action=new UserFragmentAction(Refresh, Refresh1);
		UserFragmentResponse response=new UserFragmentResponse();
		getHttpJsonF(action, response, 347);
	}

	@Override
	public void getResult(int requestCode, HttpResponse response) {
		super.getResult(requestCode, response);
		switch (requestCode) {
		case 347:
			UserFragmentResponse response1=(UserFragmentResponse) response;
			if(response1.code==0){
				// Refresh equal to 1 is the first window, whose rows replace the old ones.
				if(Refresh==1){
					datas.clear();
				}
				datas.addAll(response1.datas);
				refreshLayout.setIs_end(response1.is_end);
				adapter.notifyDataSetChanged();
				// Advances only on success, e.g. 1..10 to 11..20, so a failed page is asked for
				// again on the next load-more.
				Refresh += 10;
				Refresh1 += 10;
			}
			break;
			

		}
	}

	@Override
	public void onRefresh() {
		Refresh = 1;
		Refresh1 = 10;
		getMessage();
	}

	@Override
	public void onLoadMore() {
		getMessage();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent=new Intent(activity,ChatPopActivity.class);
		// The row's id goes out as an Integer under userId.
		intent.putExtra("userId", Integer.valueOf(datas.get(position).id));
		startActivity(intent);
	}
	
}
