/*
 * Pages a list from OverFragmentAction with type 1 and shows it in over_two_fragment. initview
 * attaches the adapter and sends the first request. getResult accepts mark 325 only when code is
 * 0, then appends the rows, notifies the adapter and moves the window on. onRefresh and onLoadMore
 * differ only in whether Refresh and Refresh1 are first reset to 1 and 10.
 */
package com.zendefen.heartspa.my.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseFragment;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.OverFragmentAction;
import com.zendefen.heartspa.my.adapter.OverFragmentAdapter;
import com.zendefen.heartspa.response.OverFragmentResponse;

import java.util.ArrayList;
import java.util.List;

public class OverTwoFragment extends BaseFragment {

	private View view;
	private OverFragmentAdapter adapter;
	private List<OverFragmentResponse.OverFragmentData> datas;
	private Activity activity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.over_two_fragment, null);
		initview();
		return view;
	}

	public void initview() {
		setRefresh(view);
		datas = new ArrayList<OverFragmentResponse.OverFragmentData>();
		adapter = new OverFragmentAdapter(activity, datas);
		listview.setAdapter(adapter);
		getMessages();
	}

	public void getMessages() {
		OverFragmentAction action = new OverFragmentAction(Refresh, Refresh1, 1);
		OverFragmentResponse response = new OverFragmentResponse();
		getHttpJsonF(action, response, 325);
	}

	@Override
	public void getResult(int mark, HttpResponse httpResponse) {
		super.getResult(mark, httpResponse);
		switch (mark) {
		case 325:
			OverFragmentResponse response = (OverFragmentResponse) httpResponse;
			// Any non-zero code is ignored: the list, the adapter and the window stay as they
			// were.
			if (response.code == 0) {
				if (Refresh == 1) {
					datas.clear();
				}
				datas.addAll(response.datas);
				adapter.notifyDataSetChanged();
				// Both counters move together, from 1 and 10 to 11 and 20, and so on.
				Refresh += 10;
				Refresh1 += 10;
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
		getMessages();
	}

	@Override
	public void onLoadMore() {
		getMessages();
	}
}
