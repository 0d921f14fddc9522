/*
 * Loads a paged list through OverFragmentAction with type argument 0 and shows it with an
 * OverFragmentAdapter. onCreateView inflates the layout and sends the first request. getResult
 * takes mark 325, appends each successful page and moves the inherited Refresh and Refresh1 window
 * forward by ten. onRefresh resets that window and reloads, while onLoadMore requests the current
 * one.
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

public class OverFragment extends BaseFragment {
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
		view = inflater.inflate(R.layout.over_fragment, null);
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
		OverFragmentAction action = new OverFragmentAction(Refresh, Refresh1, 0);
		OverFragmentResponse response = new OverFragmentResponse();
		getHttpJsonF(action, response, 325);
	}

	@Override
	public void getResult(int mark, HttpResponse httpResponse) {
		super.getResult(mark, httpResponse);
		switch (mark) {
		case 325:
			OverFragmentResponse response = (OverFragmentResponse) httpResponse;
			if (response.code == 0) {
				// Refresh is 1 just after onRefresh, so that page replaces the list; later pages
				// append to it.
				if (Refresh == 1) {
					datas.clear();
				}
				datas.addAll(response.datas);
				adapter.notifyDataSetChanged();
				// Example: a success at window 1 and 10 moves it to 11 and 20; a non-zero code
				// leaves it alone, so the next load repeats the same window.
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
