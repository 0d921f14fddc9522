/*
 * Paged list of people loaded with request 490; tapping a row opens InvitationXqActivity with that
 * row's info object as the "data" extra. onRefresh and onLoadMore move the inherited
 * Refresh/Refresh1 bounds and request again. Unlike MyShouYiActivity, these two overrides do not
 * call super.
 */
package com.zendefen.heartspa.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.circle.action.OnePeopleAction;
import com.zendefen.heartspa.circle.adapter.OnePeopleAdapter;
import com.zendefen.heartspa.circle.response.OnePeopleResponse;
import com.zendefen.heartspa.data.HeIndividualData;
import com.zendefen.heartspa.data.OnePeopleDetails;

import java.util.ArrayList;
import java.util.List;

public class OnePeopleActivity extends BaseActivity implements
		OnItemClickListener {

	private OnePeopleAdapter adapter;
	/**
	 * The adapter holds this same list, so rows are changed in place before each
	 * notifyDataSetChanged.
	 */
	private List<OnePeopleDetails> details;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_one_people);
		setTitles("一度人脉");
		initView();
		initHttp();
	}

	private void initView() {
		setRefresh();
		details = new ArrayList<OnePeopleDetails>();
		adapter = new OnePeopleAdapter(this, details);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);

	}

	private void initHttp() {

		OnePeopleAction action = new OnePeopleAction(Refresh,Refresh1);
		OnePeopleResponse response = new OnePeopleResponse();

		getHttpJsonT(action, response, 490);
	}

	@Override
	public void getResult(int type, HttpResponse result) {
		super.getResult(type, result);
		switch (type) {
		case 490:

			OnePeopleResponse re = (OnePeopleResponse) result;
			if (re.code == 0) {
				// Only a first-page load replaces the rows. A failed first-page load empties them.
				if(Refresh==1){
					details.clear();
				}
				// Later pages are appended after the first-page clear above.
				refreshLayout.setIs_end(re.is_end);
				details.addAll(re.detail);
			} else if(Refresh==1){
				details.clear();
			}
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onRefresh() {
		Refresh = 1;
		Refresh1=10;
		initHttp();
	}

	@Override
	public void onLoadMore() {
		// Starting from 1 and 10, one load-more gives 11 and 20 and the next gives 21 and 30, the
		// same windows MyShouYiActivity uses.
		Refresh += 10;
		Refresh1 +=10;
		initHttp();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position is used directly as an index into details, with no header offset.
		HeIndividualData data = details.get(position).info;
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", data);
		startActivity(new Intent(this, InvitationXqActivity.class).putExtras(bundle));
	}
}
