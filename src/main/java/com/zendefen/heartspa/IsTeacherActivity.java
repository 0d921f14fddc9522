/*
 * Lists the answers for the service_id passed in the Intent, paging through the server with the
 * Refresh and Refresh1 counters. getMessage sends request 320 for the current window. getResult
 * clears the list on the first page, appends the results and moves the window forward by ten. Pull
 * to refresh resets the window, load more repeats the request, and tapping a row puts that item
 * alone in Datas.lists before opening ProblemActivity.
 */
package com.zendefen.heartspa;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.adapter.TeacherActivityAdapter;
import com.zendefen.heartspa.data.TeacherData;
import com.zendefen.heartspa.experts.action.ExpertsCasePosiAction;
import com.zendefen.heartspa.experts.activity.ProblemActivity;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.response.TeacherResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多回答列表页面
 */
public class IsTeacherActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private TeacherActivityAdapter adapter;
	private List<TeacherData> list;
	private String service_id;
	public static IsTeacherActivity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.is_teacher_activity);
		activity = this;
		setTitles("更多回答");
		initView();
	}

	
	public void initView() {
		setRefresh(); // 设置刷新
		list = new ArrayList<TeacherData>();
		adapter = new TeacherActivityAdapter(IsTeacherActivity.this, list);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		service_id = getIntent().getStringExtra("service_id");
		getMessage();
	}

	// 获取数据
	public void getMessage() {
		ExpertsCasePosiAction action = new ExpertsCasePosiAction(Refresh,
				Refresh1, service_id);
		TeacherResponse response = new TeacherResponse();
		getHttpJsonF(action, response, 320);
	}

	@Override
	public void back(View view) {
		super.back(view);
	}

	@Override
	public void getResult(int type, HttpResponse result) {
		super.getResult(type, result);
		switch (type) {
		case 320:
			TeacherResponse response = (TeacherResponse) result;
			// A Refresh of 1 marks the first page, so a refresh replaces the rows instead of
			// appending to them.
			if (Refresh == 1) {
				list.clear();
			}
			// is_end is applied even when code is not 0, but the counters advance only on success,
			// so a failed load asks for the same window again.
			refreshLayout.setIs_end(response.is_end);
			if (response.code == 0) {
				list.addAll(response.datas);
				adapter.notifyDataSetChanged();
				// Both ends move by 10, so a window of 1 to 10 becomes 11 to 20.
				Refresh += 10;
				Refresh1 += 10;
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		TeacherData data = list.get(position);
		Intent intent = new Intent(IsTeacherActivity.this,
				ProblemActivity.class);
		Datas.lists.clear();
		Datas.lists.add(data);
		startActivity(intent);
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
	protected void onDestroy() {
		super.onDestroy();
		activity = null;
	}
}
