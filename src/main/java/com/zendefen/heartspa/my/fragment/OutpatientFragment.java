/*
 * Shows a paged list of entries from OutpatientFragmentAction, fetched ten at a time. onCreateView
 * builds the list through initView and then asks for the first page with tag 332. getResult
 * empties the list whenever a first page comes back and appends rows only when the reply's code is
 * 0. Refresh resets the paging pair to 1 and 10; load-more repeats the request with the current
 * pair.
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
import com.zendefen.heartspa.action.OutpatientFragmentAction;
import com.zendefen.heartspa.my.adapter.OutpatientFragmentAdapter;
import com.zendefen.heartspa.response.OutpatientFragmentResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 门诊
 **/
public class OutpatientFragment extends BaseFragment{
	private Activity activity;
	private View view;
	private OutpatientFragmentAdapter adapter;
	public List<OutpatientFragmentResponse.OutpatientFragmentData> datas;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.outpatient_fragment, null);
		initView();
		// getMessage must follow initView, since getResult writes into the datas list and adapter
		// that initView creates.
		getMessage();
		return view;
	}
	public void initView(){
		setRefresh(view);
		datas = new ArrayList<OutpatientFragmentResponse.OutpatientFragmentData>();
		adapter = new OutpatientFragmentAdapter(activity, datas);
		listview.setAdapter(adapter);
	}
	private void getMessage(){
		OutpatientFragmentAction action = new OutpatientFragmentAction(Refresh, Refresh1);
		OutpatientFragmentResponse response = new OutpatientFragmentResponse();
		getHttpJsonF(action, response, 332);
	}

	@Override
	public void getResult(int type, HttpResponse r) {
		super.getResult(type, r);
		switch (type) {
		case 332:
			OutpatientFragmentResponse response = (OutpatientFragmentResponse)r;
			// This clear does not depend on the code, so a failed refresh leaves the list empty.
			if (Refresh == 1) {
				datas.clear();
				adapter.notifyDataSetChanged();
			}
			// is_end is applied even when the code is nonzero.
			refreshLayout.setIs_end(response.is_end);
			// Rows and the ten-row step happen only on code 0, so a failed load-more asks
			// for the same rows again.
			if (response.code == 0) {
				datas.addAll(response.datas);
				adapter.notifyDataSetChanged();
				// From 1 and 10 the pair becomes 11 and 20.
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
		getMessage();
	}

	@Override
	public void onLoadMore() {
		getMessage();
	}
}
