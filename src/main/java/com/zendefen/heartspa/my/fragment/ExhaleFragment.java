/*
 * Shows a paged list of call records for this user, where each row carries the called party in
 * call_to. onCreateView builds the list and adapter over datas and asks for the first page.
 * getMessage sends the base class's Refresh and Refresh1 paging pair, and getResult appends the
 * reply's rows and moves both values on by 10. Pull-to-refresh resets the pair to 1 and 10 so the
 * next reply replaces the list, while load-more asks again with the current pair. Tapping a row
 * opens a chat or an expert screen, chosen by the row's call_to_type.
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
import com.zendefen.heartspa.experts.activity.ExpertsCaseActivity2;
import com.zendefen.heartspa.my.action.ExhaleFragmentAction;
import com.zendefen.heartspa.my.adapter.ExhaleFragmentAdapter;
import com.zendefen.heartspa.my.response.ExhaleFragmentResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的呼出
 **/
public class ExhaleFragment extends BaseFragment implements AdapterView.OnItemClickListener{
	private Activity activity;
	private View view;
	private TextView Number;
	private ExhaleFragmentAdapter adapter;
	public List<ExhaleFragmentData> datas;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_exhale, null);
		setRefresh(view);
		Number = (TextView) view.findViewById(R.id.fragment_exhale_number);
		// The adapter reads this list and getResult changes it in place before notifying, so it
		// must stay the same list object.
		datas = new ArrayList<ExhaleFragmentData>();
		// The 1 here and in ExhaleFragmentAction picks this variant; IncomingFragment reuses both
		// classes with 2 instead.
		adapter = new ExhaleFragmentAdapter(activity, datas, 1);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		getMessage();
		return view;
	}
	public void getMessage(){
		ExhaleFragmentAction action = new ExhaleFragmentAction(Refresh, Refresh1, 1);
		ExhaleFragmentResponse response = new ExhaleFragmentResponse();
		// The tag 449 is the case getResult handles for this reply.
		getHttpJsonF(action, response, 449);
	}

	@Override
	public void getResult(int type, HttpResponse r) {
		super.getResult(type, r);
		switch (type) {
		case 449:
			ExhaleFragmentResponse response = (ExhaleFragmentResponse)r;
			if (response.code == 0) {
				// Refresh equal to 1 means a first page or a refresh, so old rows are dropped
				// before the new ones are added.
				if (Refresh == 1) {
					datas.clear();
				}
				Number.setText(response.total_record);
				// Both paging values move by one page of 10: starting at 1 and 10 they become 11
				// and 20 for the next load-more.
				Refresh += 10;
				Refresh1 += 10;
				datas.addAll(response.datas);
				refreshLayout.setIs_end(response.is_end);
			}
			// Runs even on a nonzero code, so the list redraws with the rows it already had.
			adapter.notifyDataSetChanged();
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
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		ExhaleFragmentData data = datas.get(arg2);
		// call_to_type "1" opens a chat with call_to parsed as an int user id, and a non-numeric
		// call_to throws NumberFormatException; "2" opens ExpertsCaseActivity2 with the row's
		// username and listener_times; any other value does nothing.
		if(data.call_to_type.equals("1")){
			Intent intent = new Intent(activity,ChatPopActivity.class);
			intent.putExtra("userId", Integer.valueOf(data.call_to));
			startActivity(intent);
		}else if(data.call_to_type.equals("2")){
			Intent intent = new Intent(activity,ExpertsCaseActivity2.class);
			intent.putExtra("where", "IssueApplicationActivity");
			intent.putExtra("username", data.username);
			intent.putExtra("times", data.listener_times);
			startActivity(intent);
		}
	}
}
