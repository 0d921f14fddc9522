/*
 * Lists questions fetched from the server in windows of ten, opens a chat for a tapped question,
 * and removes a row once the server accepts the request sent by setNoAttention. Loading uses
 * request code 284 and removal uses 294, and both replies arrive in getResult. The inherited
 * Refresh and Refresh1 fields hold the window, and pendingRemovals links each removal reply to the
 * row it was sent for.
 */
package com.zendefen.heartspa.my.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseFragment;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.NoProblemAction;
import com.zendefen.heartspa.action.ProblemFragmentAction;
import com.zendefen.heartspa.data.TeacherData;
import com.zendefen.heartspa.experts.activity.ChatsActivity;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.adapter.ProblemFragmentAdapter;
import com.zendefen.heartspa.response.NoProblemResponse;
import com.zendefen.heartspa.response.TeacherResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProblemFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	private View view;
	/**
	 * Backs the adapter; the positions used by onItemClick and setNoAttention index into it.
	 */
	public List<TeacherData> list;
	public ProblemFragmentAdapter adapter;
	private Activity activity;
	public static ProblemFragment fragment;
	private int x;
	/**
	 * Rows sent to setNoAttention, keyed by the response that their 294 reply fills.
	 */
	private final Map<HttpResponse, TeacherData> pendingRemovals = new HashMap<HttpResponse, TeacherData>();
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.problem_fragment, null);
		fragment = this;
		initView();
		return view;
	}

	public void initView() {
		setRefresh(view);
		listview.setOnItemClickListener(this);
		list = new ArrayList<TeacherData>();
		adapter = new ProblemFragmentAdapter(activity, list);
		listview.setAdapter(adapter);
		getMessage();
	}

	public void getMessage() {
		ProblemFragmentAction action = new ProblemFragmentAction(Refresh, Refresh1);
		TeacherResponse response = new TeacherResponse();
		getHttpJsonF(action, response, 284);
	}
	
	

	/**
	 * The row at x is remembered now and found again by its id when the reply arrives.
	 */
	public void setNoAttention(String id, int x) {
		this.x = x;
		NoProblemAction action = new NoProblemAction(id);
		NoProblemResponse response = new NoProblemResponse();
		// list.get(x) runs before the request, so an x outside the list throws and nothing is
		// sent. Storing the row rather than the index lets the reply find it by id even if the
		// list changed meanwhile.
		pendingRemovals.put(response, list.get(x));
		getHttpJsonF(action, response, 294);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		TeacherData itme = list.get(position);
		Intent intent = new Intent(activity, ChatsActivity.class);
		intent.putExtra("expert_username", itme.expert_username);
		intent.putExtra("questionId", itme.id);
		intent.putExtra("ItUrl", itme.getExpertHeadUrl());
		// The user's own image address is built from two Datas fields, not from the tapped row.
		intent.putExtra("user_url", Datas.ImageUrl + Datas.MImgUrl);
		intent.putExtra("where", "ProblemFragment");
		intent.putExtra("description", itme.description);
		intent.putExtra("time", itme.create_time);
		
		startActivity(intent); 


	}

	@Override
	public void getResult(int requestCode, HttpResponse response) {
		super.getResult(requestCode, response);
		switch (requestCode) {
		case 284:
			TeacherResponse response2 = (TeacherResponse) response;
			if (response2.code == 0) {
				// Refresh equal to 1 is the first window, whose rows replace the old ones.
				if (Refresh == 1) {
					list.clear();
				}
				refreshLayout.setIs_end(response2.is_end);
				list.addAll(response2.datas);
				adapter.notifyDataSetChanged();
				// The window moves only on success, e.g. 1..10 to 11..20; a load-more after a
				// failure repeats the same window.
				Refresh += 10;
				Refresh1 += 10;
			}
			break;
		case 294:
			NoProblemResponse response1 = (NoProblemResponse) response;
			// The entry is taken out before the code is checked, so a failed reply leaves nothing
			// behind; null means no row was recorded for this response.
			TeacherData removed = pendingRemovals.remove(response1);
			if (response1.code == 0 && removed != null) {
				for (int i = 0; i < list.size(); i++) {
					// String.valueOf compares ids as text whatever their type, so a row that a
					// reload already dropped is simply not found. Only the first match is removed.
					if (String.valueOf(list.get(i).id).equals(String.valueOf(removed.id))) {
						list.remove(i);
						break;
					}
				}
				adapter.notifyDataSetChanged();
			}
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Back to the first window so the reply replaces the list.
		Refresh = 1;
		Refresh1 = 10;
		getMessage();
	}

	@Override
	public void onLoadMore() {
		getMessage();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			adapter.notifyDataSetChanged();
		};
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the static reference that onCreateView set.
		fragment = null;
	}

}
