/*
 * Lists only the points records whose score is negative, taken from the same paged request and
 * adapter that the points-detail list uses. Refresh and Refresh1 mark the paging window. A pull to
 * refresh resets them to 1 and 10, each successful reply moves both forward by 10, and load-more
 * requests the current window. Replies come back through getResult as request type 530.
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
import com.zendefen.heartspa.my.adapter.IntegralFragmentOneAdapter;
import com.zendefen.heartspa.my.response.IntegralFragmentOneResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 已用积分页：同一份积分记录里积分为负（用掉）的那些
 **/
public class IntegralFragmentTwo extends BaseFragment {
	private View view;
	private IntegralFragmentOneAdapter adapter;
	private List<IntegralData> datas;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// listview is used only after setRefresh(view) has run with this layout.
		view = inflater.inflate(R.layout.integral_fragment_two, null);
		datas = new ArrayList<IntegralData>();
		setRefresh(view);
		adapter = new IntegralFragmentOneAdapter(activity, datas);
		listview.setAdapter(adapter);
		getMessage();
		return view;
	}

	public void getMessage() {
		// Sends the window as it stands at call time, for example 1 and 10 on the first load or
		// after a refresh.
		IntegralFragmentOneAction action = new IntegralFragmentOneAction(Refresh, Refresh1);
		IntegralFragmentOneResponse response = new IntegralFragmentOneResponse();
		getHttpJsonF(action, response, 530);
	}

	@Override
	public void getResult(int type, HttpResponse r) {
		super.getResult(type, r);
		switch (type) {
		case 530:
			IntegralFragmentOneResponse response = (IntegralFragmentOneResponse) r;
			if (response.code == 0) {
				// A window that started at 1 replaces the list, and any other window appends to
				// it. Refresh still holds the start the request was sent with, because it only
				// moves forward further down.
				if (Refresh == 1) {
					datas.clear();
				}
				for (IntegralData data : response.datas) {
					// The filter can leave fewer rows than the page size, or none, while the
					// window still advances by a full page.
					if (data.score.startsWith("-")) {
						datas.add(data);
					}
				}
				// The window moves forward only when code is 0. For example, 1..10 becomes 11..20,
				// and after a failed reply the next load-more asks for the same window again.
				Refresh += 10;
				Refresh1 += 10;
			}
			adapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Resetting the window to 1 makes the next reply clear the list before filling it.
		Refresh = 1;
		Refresh1 = 10;
		getMessage();
	}

	@Override
	public void onLoadMore() {
		getMessage();
	}
}
