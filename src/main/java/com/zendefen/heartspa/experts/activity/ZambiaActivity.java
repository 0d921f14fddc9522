/*
 * Lists the users who liked an experience entry, paged through the pull-to-refresh support
 * inherited from BaseActivity. initView reads tcId from the intent and binds the adapter to datas.
 * getMessage sends tcId with the inherited Refresh and Refresh1 values under type 0x1c8, and
 * getResult merges the reply.
 */
package com.zendefen.heartspa.experts.activity;

import android.os.Bundle;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.experts.action.ZambiaAction;
import com.zendefen.heartspa.experts.adapter.ZambiaAdapter;
import com.zendefen.heartspa.experts.data.ZambiaData;
import com.zendefen.heartspa.experts.response.ZambiaResponse;

import java.util.ArrayList;
import java.util.List;

/**
 *经验详情 --- 点赞列表
 *
 */
public class ZambiaActivity extends BaseActivity {

	
	private List<ZambiaData> datas;
	private ZambiaAdapter adapter;
	private String tcId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zambia);
		// The title starts with the "size" extra, or 0 if that extra is absent.
		setTitles( getIntent().getIntExtra("size", 0) + "人觉得赞");
		initView();
		getMessage();
	}
	
	void initView() {
		tcId = getIntent().getStringExtra("tcId");
		setRefresh();
		datas = new ArrayList<ZambiaData>();
		adapter = new ZambiaAdapter(this, datas);
		listview.setAdapter(adapter);
	}
	
	void getMessage() {
		ZambiaAction action = new ZambiaAction(tcId, Refresh, Refresh1);
		ZambiaResponse response = new ZambiaResponse();
		getHttpJsonF(action, response, 0x1c8);//获取经验点赞列表
	}
	
	
	@Override
	public void getResult(int type, HttpResponse r) {
		super.getResult(type, r);
		switch (type) {
		case 0x1c8:    //获取经验点赞列表
			ZambiaResponse response = (ZambiaResponse) r;
			if (response.code == 0) {
				// Refresh equal to 1 marks a pull-to-refresh, so the old rows are dropped first.
				// Setting it to 10 afterwards makes later load-more replies append instead.
				// Example: onRefresh sets 1, so its reply clears and refills the list; the next
				// onLoadMore then sends 10, and that reply is added below.
				if (Refresh == 1) {
					datas.clear();
				}
				Refresh = 10;
				Refresh1 = 10;
				
				datas.addAll(response.datas);
				refreshLayout.setIs_end(response.is_end);
			}
			// This also runs when the code is not 0, and the list then stays as it was.
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onRefresh() {
		super.onRefresh();
		Refresh = 1;
		Refresh1 = 10;
		getMessage();
	}
	
	@Override
	public void onLoadMore() {
		super.onLoadMore();
		getMessage();
	}
}
