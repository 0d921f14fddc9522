/*
 * Shows a paged list of withdrawal records. initView binds the list view to an adapter over the
 * shared list and calls initHttp. The result of request 393 reaches getResult, which appends rows,
 * moves the Refresh/Refresh1 pair forward by 10 and shows the two totals. onRefresh rewinds the
 * pair, so the next result replaces the rows, while onLoadMore just repeats the request with the
 * advanced pair.
 */
package com.zendefen.heartspa.my.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.data.WithRecordData;
import com.zendefen.heartspa.my.action.WithRecordAction;
import com.zendefen.heartspa.my.adapter.WithRecordAdapter;
import com.zendefen.heartspa.my.response.WithRecordResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录
 * 
 */
public class WithRecordActivity extends BaseActivity {
	private List<WithRecordData> list;
	private WithRecordAdapter adapter;
	private TextView time;
	private TextView money;
	private TextView money1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_with_record);

		setTitles("提现记录");
		initView();
	}

	public void initView() {
		time = (TextView) findViewById(R.id.with_record_time);
		money = (TextView) findViewById(R.id.with_record_money);
		setRefresh();
		money1 = (TextView) findViewById(R.id.with_record_money1);
		list = new ArrayList<WithRecordData>();
		adapter = new WithRecordAdapter(this, list);
		listview.setAdapter(adapter);
		initHttp();
	}

	public void initHttp() {
		// Refresh and Refresh1 go to the action as a pair; after onRefresh they are 1 and 10, and
		// each successful page moves them to 11 and 20, then 21 and 30.
		WithRecordAction action = new WithRecordAction(Refresh, Refresh1);
		WithRecordResponse response = new WithRecordResponse();
		getHttpJsonF(action, response, 393);
	}

	@Override
	public void getResult(int type, HttpResponse r) {
		super.getResult(type, r);
		switch (type) {
		case 393:
			WithRecordResponse res = (WithRecordResponse) r;
			if (res.code == 0) {
				// Only a result for the first window replaces the rows; later pages are appended.
				if (Refresh == 1) {
					list.clear();
				}
				list.addAll(res.list);
				adapter.notifyDataSetChanged();
				Refresh += 10;
				Refresh1 += 10;
				money.setText("￥" + res.totalAmount);
				money1.setText("￥" + res.extractingAmountCount);
			}
			break;
		}
	}

	@Override
	public void onRefresh() {
		Refresh = 1;
		Refresh1 = 10;
		initHttp();
	}

	@Override
	public void onLoadMore() {
		initHttp();
	}

}
