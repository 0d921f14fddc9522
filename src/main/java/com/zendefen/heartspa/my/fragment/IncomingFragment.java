/*
 * Shows a paged list of call records whose other party is in call_from, reusing ExhaleFragment's
 * action, adapter and row type with variant 2. getMessage requests the current page with tag 450
 * and getResult appends rows and moves the paging pair. setuserSetBlackList sends a blacklist
 * request whose reply (442) lowers the shared message counter and reloads from row 1. The static
 * fragment field, cleared in onDestroy, lets other classes call setuserSetBlackList or getMessageS
 * on the live instance.
 */
package com.zendefen.heartspa.my.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseFragment;
import com.zendefen.heartspa.ChatPopActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.data.ExhaleFragmentData;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.action.ExhaleFragmentAction;
import com.zendefen.heartspa.my.action.SetBlackListAction;
import com.zendefen.heartspa.my.adapter.ExhaleFragmentAdapter;
import com.zendefen.heartspa.my.response.ExhaleFragmentResponse;
import com.zendefen.heartspa.my.response.SetBlackListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的呼入
 **/
public class IncomingFragment extends BaseFragment implements AdapterView.OnItemClickListener{
	public static IncomingFragment fragment;
	private Activity activity;
	private View view;
	private TextView Number;
	private ExhaleFragmentAdapter adapter;
	public List<ExhaleFragmentData> datas;
	public int x = 0;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_incoming, null);
		fragment = this;
		setRefresh(view);
		Number = (TextView) view.findViewById(R.id.fragment_incoming_number);
		datas = new ArrayList<ExhaleFragmentData>();
		adapter = new ExhaleFragmentAdapter(activity, datas, 2);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		getMessage();
		return view;
	}
	public void getMessage(){
		ExhaleFragmentAction action = new ExhaleFragmentAction(Refresh, Refresh1, 2);
		ExhaleFragmentResponse response = new ExhaleFragmentResponse();
		getHttpJsonF(action, response, 450);
	}
	/** 加入黑名单 **/
	public void setuserSetBlackList(String id, String time, String actionName, String appyId){
		// The id, time and appyId go into the request with a fixed server method name; the reply
		// is tagged 442.
		SetBlackListAction action = new SetBlackListAction(id, time, "com.xlspa.service.mc.ListenerService$userSetBlackList", appyId);
		SetBlackListResponse response = new SetBlackListResponse();
		getHttpJsonF(action, response, 442);
	}

	@Override
	public void getResult(int type, HttpResponse r) {
		super.getResult(type, r);
		switch (type) {
		case 450:
			ExhaleFragmentResponse response = (ExhaleFragmentResponse)r;
			if (response.code == 0) {
				if (Refresh == 1) {
					datas.clear();
				}
				Number.setText(response.total_record);
				refreshLayout.setIs_end(response.is_end);
				// Sets Refresh from Refresh1 rather than adding 10: from 1 and 10 the next pair is
				// 11 and 20, matching ExhaleFragment while the two stay 9 apart.
				Refresh = Refresh1 + 1;
				Refresh1 += 10;
				datas.addAll(response.datas);
			}
			adapter.notifyDataSetChanged();
			break;
		case 442:
			SetBlackListResponse response4 = (SetBlackListResponse) r;
			if (response4.code == 0) {
				// After a successful blacklist the shared counter drops by one and a reload starts
				// from row 1, with Refresh1 lowered by 10 first, so 30 becomes 20.
				Datas.mssg_num--;
				Refresh = 1;
				Refresh1 -= 10;
				getMessage();
				// Clearing here empties the screen at once; since Refresh is 1, the reply clears
				// again before adding its rows, so rows are not duplicated.
				datas.clear();
				adapter.notifyDataSetChanged();
			}
			break;

		default:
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
	public void onDestroy() {
		super.onDestroy();
		fragment = null;
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		Intent intent = new Intent(activity,ChatPopActivity.class);
		// call_from must parse as an int; it becomes the userId extra for the chat.
		intent.putExtra("userId", Integer.valueOf(datas.get(arg2).call_from));
		startActivity(intent);
	}
	/**
	 * Same reload as the 442 branch, without touching the message counter.
	 */
	public void getMessageS(){
		Refresh = 1;
		Refresh1 -= 10;
		getMessage();
		datas.clear();
		adapter.notifyDataSetChanged();
	}
}
