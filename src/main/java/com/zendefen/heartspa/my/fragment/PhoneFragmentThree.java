/*
 * Pages a states-filtered list from PhoneFragmentAction into a PhoneFragmentThreeAdapter, in
 * windows that advance by ten. The constructor saves states in the arguments, and onAttach
 * restores it and stores the instance in the static fragment field. initView shows the loading
 * dialog before sending request 332. Taps open PhoneDetailsActivity with the row's fields, and
 * onDestroy clears the static field.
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
import com.zendefen.heartspa.my.adapter.PhoneFragmentThreeAdapter;
import com.zendefen.heartspa.response.PhoneFragmentResponse;

import java.util.ArrayList;
import java.util.List;

public class PhoneFragmentThree extends BaseFragment implements
		AdapterView.OnItemClickListener {
	public List<PhoneFragmentResponse.OutpatientFragmentData> datas;
	public PhoneFragmentThreeAdapter adapter;
	/**
	 * Assigned in onAttach and reset to null in onDestroy; it holds only the most recently
	 * attached instance.
	 */
	public static PhoneFragmentThree fragment;
	private View view;
	private String states;
	private RadioButton tv_titme;
	private Activity activity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		// Requires arguments that carry states; here only the two-argument constructor sets them,
		// and the framework restores them when it recreates the fragment.
		states = getArguments().getString("states");
		fragment = this;
		getActivity();
	}

	/**
	 * The framework makes the fragment again with this one when it restores it; states then
	 * comes back from the arguments.
	 */
	public PhoneFragmentThree() {
	}

	/**
	 * states is saved in the arguments as well as the field, since onAttach reads it back from
	 * there.
	 */
	public PhoneFragmentThree(RadioButton tv_push, String state) {
		this.tv_titme = tv_push;
		this.states = state;
		Bundle arguments = new Bundle();
		arguments.putString("states", state);
		setArguments(arguments);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.phone_fragment, null);
		initView();
		return view;
	}

	public void initView() {
		setRefresh(view);
		datas = new ArrayList<PhoneFragmentResponse.OutpatientFragmentData>();
		adapter = new PhoneFragmentThreeAdapter(activity, datas);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		barDiaLog.setShow(getString(R.string.jiaz));
		getMessage();
	}

	public void getMessage() {
		PhoneFragmentAction action = new PhoneFragmentAction(Refresh, Refresh1,
				states);
		PhoneFragmentResponse response = new PhoneFragmentResponse();
		getHttpJsonF(action, response, 332);

	}

	@Override
	public void getResult(int mark, HttpResponse httpResponse) {
		super.getResult(mark, httpResponse);
		switch (mark) {
		case 332:
			PhoneFragmentResponse response = (PhoneFragmentResponse) httpResponse;
			if (response.code == 0) {
				// Only the page fetched right after a refresh, when Refresh is 1, drops the
				// earlier rows.
				if (Refresh == 1) {
					datas.clear();
				}
				// The end flag is updated from the response before the rows are appended.
				refreshLayout.setIs_end(response.is_end);
				datas.addAll(response.datas);
				adapter.notifyDataSetChanged();
				Refresh += 10;
				// Both ends of the window grow by ten per success, so 11 and 20 become 21 and 30.
				Refresh1 += 10;
			} else {
				// A non-zero code empties the list on the first page only, without resetting the
				// counters.
				if (Refresh == 1) {
					datas.clear();
				}
				adapter.notifyDataSetChanged();
			}
			break;

		case 386:
			PhoneFragmentResponse phoneFragmentData = (PhoneFragmentResponse) httpResponse;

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
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// arg2, the clicked position, indexes datas directly; most values become String extras by
		// appending an empty string, while postion stays an int.
		PhoneFragmentResponse.OutpatientFragmentData data = datas.get(arg2);
		Intent intent = new Intent(getActivity(), PhoneDetailsActivity.class);
		intent.putExtra("url", data.getHeadUrl() + "");
		intent.putExtra("name", data.expert_real_name + "");
		intent.putExtra("state", data.state + "");
		intent.putExtra("expertise", data.speciality + "");
		intent.putExtra("phone", data.phone + "");
		intent.putExtra("id", data.id + "");
		intent.putExtra("time", data.times + "");
		intent.putExtra("day", data.day + "");
		intent.putExtra("gettime", data.getAppointmentTimes());
		intent.putExtra("description", data.user_message+"");
		intent.putExtra("evaluation_id", data.evaluation_id + "");
		intent.putExtra("postion", arg2);
		startActivity(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		fragment = null;
	}
}
