/*
 * Lists consultants from request 281 in a paged list and opens the expert page when a row's head
 * is tapped, through headOclick. getMessage sends the current window Refresh to Refresh1.
 * getResult appends the answer, replacing the list on page 1, and only then moves the window on by
 * ten, so onLoadMore just resends with the advanced window. A failed answer leaves both the list
 * and the window unchanged, so the next load-more asks for the same page.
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
import com.zendefen.heartspa.action.UserConsultantAction;
import com.zendefen.heartspa.data.ConsultantData;
import com.zendefen.heartspa.experts.activity.ExpertsCaseActivity;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.adapter.ConsultantFragmentAdapter;
import com.zendefen.heartspa.response.UserConsultantResponse;

import java.util.ArrayList;
import java.util.List;

public class ConsultantFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {
	private View view;
	/**
	 * Holds the live instance from onCreateView until onDestroy clears it.
	 */
	public static ConsultantFragment fragment;
	private Activity activity;
	private List<ConsultantData> list;
	private ConsultantFragmentAdapter adapter;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.consultant_fragment, null);
		fragment = this;
		initView();
		return view;
	}

	public void initView() {
		setRefresh(view);
		list = new ArrayList<ConsultantData>();
		adapter = new ConsultantFragmentAdapter(activity, list);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		getMessage();
	}

	public void getMessage() {
		UserConsultantAction action = new UserConsultantAction(Refresh, Refresh1);
		UserConsultantResponse response = new UserConsultantResponse();
		getHttpJsonF(action, response, 281);
	}

	@Override
	public void getResult(int type, HttpResponse result) {
		super.getResult(type, result);
		switch (type) {
		case 281:
			UserConsultantResponse response = (UserConsultantResponse) result;
			if (response.code == 0) {
				if (Refresh == 1) {
					list.clear();
				}
				list.addAll(response.lists);
				refreshLayout.setIs_end(response.is_end);
				adapter.notifyDataSetChanged();
				// For example, after page 1-10 loads, the next request asks for 11-20.
				Refresh = Refresh + 10;
				Refresh1 = Refresh1 + 10;
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	public void headOclick(int postion) {
		ConsultantData data = list.get(postion);
		Intent intent = new Intent(activity, ExpertsCaseActivity.class);

		intent.putExtra("where", "ConsultantFragment");
		// Hands the tapped consultant to the next screen through the shared static Datas.datas.
		// The list is emptied first, so it holds only that one item.
		Datas.datas.clear();
		Datas.datas.add(data);
		intent.putExtra("where", "ConsultantFragment");
		startActivity(intent);
	}

	@Override
	public void onRefresh() {
		// Resetting the window before sending makes getResult treat the answer as page 1 and clear
		// the list.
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
}
