/*
 * Lists experts for either phone booking or private doctors, chosen by the ID intent extra, with
 * pull-to-refresh and load-more paging. Each request sends the base class's Refresh and Refresh1
 * window. A successful reply that carries a list appends its rows and moves the window forward by
 * ten; a refresh first resets the window to 1 and 10. Tapping a row puts that expert alone into
 * the shared Datas.datas list and opens the case screen.
 */
package com.zendefen.heartspa;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.action.PrvivateDoctorAction;
import com.zendefen.heartspa.adapter.PrvivateDoctorAdapter;
import com.zendefen.heartspa.data.ConsultantData;
import com.zendefen.heartspa.experts.activity.ExpertsCaseActivity;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.response.PrvivateDoctorResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 私人医生
 */
public class PrvivateDoctorActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private List<ConsultantData> list;
	private PrvivateDoctorAdapter adapter;
	/**
	 * Also passed to the adapter and to the request, so both use the same mode.
	 */
	private int ID;// 2电话预约，其他私人医生

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_private_doctor);

		list = new ArrayList<ConsultantData>();

		// If the extra is missing it defaults to 0, which gives the private-doctor title.
		ID = getIntent().getIntExtra("ID", 0);
		if (ID == 2) {
			setTitles("电话预约");
		} else {
			setTitles("私人医生");
		}
		initview();
		initHttp();
	}

	public void initview() {
		setRefresh();
		adapter = new PrvivateDoctorAdapter(this, list, ID);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
	}

	/**
	 * 获取私人医生、电话预约列表
	 */
	public void initHttp() {
		PrvivateDoctorAction action = new PrvivateDoctorAction(Refresh,
				Refresh1, ID);
		PrvivateDoctorResponse response = new PrvivateDoctorResponse();
		getHttpJsonF(action, response, 336);
	}

	@Override
	public void getResult(int type, HttpResponse r) {
		super.getResult(type, r);
		switch (type) {
		case 336:
			PrvivateDoctorResponse response = (PrvivateDoctorResponse) r;
			if (response.code == 0) {
				// The first page replaces the list; later pages append to it.
				if (Refresh == 1) {
					list.clear();
				}
				refreshLayout.setIs_end(response.is_end);
				if (response.list != null) {
					list.addAll(response.list);
					adapter.notifyDataSetChanged();
					// Example: after the first page the window moves from 1–10 to 11–20. A reply
					// with no list leaves the window as it is, so the same page is requested
					// again.
					Refresh = Refresh + 10;
					Refresh1 = Refresh1 + 10;
				}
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
		initHttp();
	}

	@Override
	public void onLoadMore() {
		initHttp();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ConsultantData data = list.get(position);
		Intent intent = new Intent(PrvivateDoctorActivity.this,
				ExpertsCaseActivity.class);
		// The list is cleared rather than appended to, so the shared list holds only the tapped
		// expert when the case screen starts.
		Datas.datas.clear();
		Datas.datas.add(data);
		startActivity(intent);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			adapter.notifyDataSetChanged();
		};
	};
	
}
