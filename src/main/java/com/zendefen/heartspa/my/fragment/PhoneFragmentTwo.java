/*
 * Shows a paged list of phone appointment records for one states value, fetched from the server in
 * windows of ten and opened in PhoneDetailsActivity on tap. initView builds the adapter over datas
 * and calls getMessage, and the reply comes back to getResult under request code 332. onRefresh
 * and onLoadMore reuse getMessage with the window held in the inherited Refresh and Refresh1
 * fields.
 */
package com.zendefen.heartspa.my.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseFragment;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.PhoneFragmentAction;
import com.zendefen.heartspa.my.activity.PhoneDetailsActivity;
import com.zendefen.heartspa.my.adapter.PhoneFragmentTwoAdapter;
import com.zendefen.heartspa.response.PhoneFragmentResponse;

import java.util.ArrayList;
import java.util.List;

public class PhoneFragmentTwo extends BaseFragment implements AdapterView.OnItemClickListener {
	private RadioButton tv_titme;
	private String states;
	private Activity activity;
	private View view;
	/**
	 * Backs the adapter; getResult fills it and onItemClick reads it by list position, so both
	 * must keep the same order.
	 */
	public List<PhoneFragmentResponse.OutpatientFragmentData> datas;
	public PhoneFragmentTwoAdapter adapter;
	/**
	 * Refers to the live instance from onAttach until onDestroy, and is null outside that span.
	 */
	public static PhoneFragmentTwo fragment;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		// Read back from the arguments rather than kept from the constructor, so an instance
		// rebuilt through the empty constructor gets the same states.
		states = getArguments().getString("states");
		fragment = this;
		getActivity();
	}

	/**
	 * The framework makes the fragment again with this one when it restores it; states then
	 * comes back from the arguments.
	 */
	public PhoneFragmentTwo() {
	}

	public PhoneFragmentTwo(RadioButton tv_titme, String states) {
		super();
		this.tv_titme = tv_titme;
		this.states = states;
		// The Bundle is what carries states across re-creation; onAttach reads it from here.
		Bundle arguments = new Bundle();
		arguments.putString("states", states);
		setArguments(arguments);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.phone_fragment, null);
		initView();
		return view;
	}

	public void initView() {
		// setRefresh gets the inflated view before the inherited listview is given its adapter and
		// listener.
		setRefresh(view);
		datas = new ArrayList<PhoneFragmentResponse.OutpatientFragmentData>();
		adapter = new PhoneFragmentTwoAdapter(activity, datas);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		barDiaLog.setShow(getString(R.string.jiaz));
		getMessage();
	}

	public void getMessage() {
		// Sends the current window with states, e.g. 1 and 10 right after onRefresh.
		PhoneFragmentAction action = new PhoneFragmentAction(Refresh, Refresh1, states);
		PhoneFragmentResponse response = new PhoneFragmentResponse();
		getHttpJsonF(action, response, 332);
	}

	@Override
	public void getResult(int requestCode, HttpResponse response) {
		super.getResult(requestCode, response);
		switch (requestCode) {
		case 332:
			PhoneFragmentResponse response1 = (PhoneFragmentResponse) response;
			if (response1.code == 0) {
				// Refresh equal to 1 marks the first window, so a refresh replaces the rows
				// instead of appending to them.
				if (Refresh == 1) {
					datas.clear();
				}
				refreshLayout.setIs_end(response1.is_end);
				datas.addAll(response1.datas);
				// Both bounds move only on success, e.g. 1..10 becomes 11..20, so a load-more
				// after a failed reply asks for the same window again.
				Refresh += 10;
				Refresh1 += 10;
			} else if (Refresh == 1) {
				// A non-zero code on the first window empties the list.
				datas.clear();
			}
			// Runs after both outcomes, so the list also redraws after the clear on a failed first
			// window.
			adapter.notifyDataSetChanged();
			break;
		case 386:
			PhoneFragmentResponse response2 = (PhoneFragmentResponse) response;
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
		PhoneFragmentResponse.OutpatientFragmentData itme = datas.get(position);
		Intent intent = new Intent(getActivity(), PhoneDetailsActivity.class);
		// Joining with an empty string turns a null field into the text "null"; gettime and
		// postion are passed with their own types.
		intent.putExtra("url", itme.getHeadUrl() + "");
		intent.putExtra("name", itme.expert_real_name + "");
		intent.putExtra("state", itme.state + "");
		intent.putExtra("expertise", itme.speciality + "");
		intent.putExtra("phone", itme.phone + "");
		intent.putExtra("id", itme.id + "");
		intent.putExtra("time", itme.times + "");
		intent.putExtra("day", itme.day + "");
		intent.putExtra("gettime", itme.getAppointmentTimes());
		intent.putExtra("description", itme.user_message + "");
		intent.putExtra("evaluation_id", itme.evaluation_id + "");
		intent.putExtra("postion", position);
		startActivity(intent);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dropping the static reference lets nothing reach this instance after it is destroyed.
		fragment = null;
	}
}
