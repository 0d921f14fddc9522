/*
 * Shows a paged score history and keeps the score totals in IntegralActivity current. getMessage
 * requests the current page with tag 446; each successful reply writes the available, used and
 * total scores into the static IntegralActivity.activity views and appends its rows. Refresh
 * resets the paging pair to 1 and 10, so the next reply replaces the list; load-more repeats the
 * request with the current pair.
 */
package com.zendefen.heartspa.my.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseFragment;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.data.IntegralData;
import com.zendefen.heartspa.my.action.IntegralFragmentOneAction;
import com.zendefen.heartspa.my.activity.IntegralActivity;
import com.zendefen.heartspa.my.adapter.IntegralFragmentOneAdapter;
import com.zendefen.heartspa.my.response.IntegralFragmentOneResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 可用积分页
 **/
public class IntegralFragmentOne extends BaseFragment{
	private View view;
	private IntegralFragmentOneAdapter adapter;
	private List<IntegralData> datas;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.integral_fragment_one, null);
		datas = new ArrayList<IntegralData>();
		setRefresh(view);
		// activity is the base class's field, since this class declares none.
		adapter = new IntegralFragmentOneAdapter(activity, datas);
		listview.setAdapter(adapter);
		getMessage();
		return view;
	}
	public void getMessage(){
		IntegralFragmentOneAction action = new IntegralFragmentOneAction(Refresh, Refresh1);
		IntegralFragmentOneResponse response = new IntegralFragmentOneResponse();
		getHttpJsonF(action, response, 446);
	}

	@Override
	public void getResult(int type, HttpResponse r) {
		super.getResult(type, r);
		switch (type) {
		case 446:
			IntegralFragmentOneResponse response = (IntegralFragmentOneResponse)r;
			if (response.code == 0) {
				// IntegralActivity.activity must be non-null whenever a reply arrives; the three
				// totals are rewritten on every successful page, not only the first.
				IntegralActivity.activity.keyong.setText(response.available_score);
				IntegralActivity.activity.yiyong.setText(response.used_score);
				IntegralActivity.activity.zong.setText(response.all_score);
				if (Refresh == 1) {
					datas.clear();
				}
				datas.addAll(response.datas);
				// From 1 and 10 the next page is sent with 11 and 20.
				Refresh += 10;
				Refresh1 += 10;
			}
			// Runs on failure too, redrawing the rows already held.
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
}
