/*
 * Lists the user's appointments from request 331, filtered by a state string and paged through the
 * base class window Refresh to Refresh1. initView only sets up the list; the first load comes from
 * onResume, which resets the window and the state filter to "0" each time the fragment resumes.
 * getMessageState changes the filter and restarts at page 1, while load-more resends with the
 * window that getResult already advanced. getResult also stores four counts from a 387 answer, and
 * a row tap opens DoorActivity with that row's fields.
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
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.DoorFragmentAction;
import com.zendefen.heartspa.my.activity.DoorActivity;
import com.zendefen.heartspa.my.adapter.DoorFragmentAdapter;
import com.zendefen.heartspa.response.DoorFragmentResponse;

import java.util.ArrayList;
import java.util.List;

public class DoorFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {
	private View view;
	public static DoorFragment fragment;
	private Activity activity;
	public List<DoorFragmentResponse.DoorFragmentData> datas;
	public DoorFragmentAdapter adapter;
	public String state = "0";
	/**
	 * Per-state counts copied from a 387 answer. They stay 0 until one arrives.
	 */
	public int createCount = 0, waitConfirmCount = 0, completeCount = 0,
			missTimeCount = 0;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		// The static instance is set here, in onAttach, and onDestroy clears it.
		fragment = this;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.door_fragment, null);
		initView();
		return view;
	}

	public void initView() {
		setRefresh(view);
		datas = new ArrayList<DoorFragmentResponse.DoorFragmentData>();
		adapter = new DoorFragmentAdapter(activity, datas);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);

	}

	@Override
	public void onResume() {
		super.onResume();
		Refresh = 1;
		Refresh1 = 10;
		// Any filter chosen through getMessageState is dropped when the fragment resumes.
		state = "0";
		getMessage();
	}

	public void getMessage() {
		DoorFragmentAction action = new DoorFragmentAction(Refresh, Refresh1,
				state);
		DoorFragmentResponse response = new DoorFragmentResponse();
		getHttpJsonF(action, response, 331);
	}

	public void getMessageState(String states) {
		state = states;
		Refresh = 1;
		Refresh1 = 10;
		getMessage();
	}

	@Override
	public void getResult(int type, HttpResponse result) {
		super.getResult(type, result);
		switch (type) {
		case 387:
			DoorFragmentResponse response0 = (DoorFragmentResponse) result;
			// The counts are copied without checking the answer's code.
			completeCount = response0.completeCount;
			createCount = response0.createCount;
			missTimeCount = response0.missTimeCount;
			waitConfirmCount = response0.waitConfirmCount;
			break;
		case 331:
			DoorFragmentResponse response = (DoorFragmentResponse) result;
			if (response.code == 0) {
				if (Refresh == 1) {
					datas.clear();
				}
				refreshLayout.setIs_end(response.is_end);
				datas.addAll(response.datas);
				adapter.notifyDataSetChanged();
				// The window moves on only after a successful answer, for example from 1-10 to
				// 11-20, so a failed load-more asks for the same page again.
				Refresh = Refresh + 10;
				Refresh1 = Refresh1 + 10;
			} else if (Refresh == 1) {
				// An error code on the first page empties the list.
				datas.clear();
				adapter.notifyDataSetChanged();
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
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		DoorFragmentResponse.DoorFragmentData data = datas.get(position);
		Intent intent = new Intent(activity, DoorActivity.class);
		// Each value is joined with an empty string, so a null field arrives as the text "null"
		// rather than as a missing extra.
		intent.putExtra("url", data.getHeadUrl() + "");
		intent.putExtra("name", data.expert_real_name + "");
		intent.putExtra("state", data.state + "");
		intent.putExtra("expertise", data.speciality + "");
		intent.putExtra("phone", data.mobile + "");
		intent.putExtra("id", data.id + "");
		intent.putExtra("time", data.book_time + "");
		intent.putExtra("where", data.addr + "");
		intent.putExtra("description", data.description + "");

		intent.putExtra("gettime", data.getAppointmentTimes());// 获取开始时间
		intent.putExtra("postion", position);
		intent.putExtra("evaluation_id", data.evaluation_id);
		startActivity(intent);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		fragment = null;
	}
}
