/*
 * Shows a paged list of question items fetched with TeacherAction for the id passed in the "IDs"
 * extra, using the refresh and load-more hooks from BaseActivity. Each successful reply appends
 * its items, clearing the list first when Refresh is 1, and then moves the Refresh and Refresh1
 * pair forward by 10. Tapping an item hands it to ProblemActivity through Datas.lists.
 */
package com.zendefen.heartspa.experts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.TeacherAction;
import com.zendefen.heartspa.adapter.TeacherActivityAdapter;
import com.zendefen.heartspa.data.TeacherData;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.response.TeacherResponse;

import java.util.ArrayList;
import java.util.List;

public class PatientProblemActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private List<TeacherData> list;
	private TeacherActivityAdapter adapter;
	private String Id;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			adapter.notifyDataSetChanged();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.patient_problem_activity);
		setTitles("更多问题");
		Viewinit();
	}

	public void Viewinit() {
		Id = getIntent().getStringExtra("IDs");
		setRefresh();
		listview.setOnItemClickListener(this);
		list = new ArrayList<TeacherData>();
		adapter = new TeacherActivityAdapter(this, list);
		listview.setAdapter(adapter);
		getMessage();
	}

	public void getMessage() {
		// Refresh and Refresh1 are BaseActivity fields; together with Id they choose the window of
		// items that is requested.
		TeacherAction action = new TeacherAction("", Refresh, Refresh1, Id, "",
				"");
		TeacherResponse response = new TeacherResponse();
		getHttpJsonF(action, response, 343);
	}

	@Override
	public void onRefresh() {
		// Resetting the pair to 1 and 10 makes the next reply replace the list; after that reply
		// succeeds the pair becomes 11 and 20.
		Refresh = 1;
		Refresh1 = 10;
		getMessage();
	}

	@Override
	public void onLoadMore() {
		// Load-more reuses the current pair, which the last successful reply has already moved
		// forward.
		getMessage();
	}

	@Override
	public void getResult(int requestCode, HttpResponse response) {
		super.getResult(requestCode, response);
		switch (requestCode) {
		case 343:
			TeacherResponse dResponse = (TeacherResponse) response;
			if (dResponse.code == 0) {
				if (Refresh == 1) {
					list.clear();
				}
				list.addAll(dResponse.datas);
				adapter.notifyDataSetChanged();
				// The pair only moves on code 0, so a failed page is asked for again on the next
				// load.
				Refresh = Refresh + 10;
				Refresh1 = Refresh1 + 10;
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		TeacherData data = list.get(position);
		Intent intent = new Intent(this, ProblemActivity.class);
		// Datas.lists is cleared first so that it holds just the tapped item when ProblemActivity
		// starts.
		Datas.lists.clear();
		Datas.lists.add(data);
		startActivity(intent);
	}
}
