/*
 * Shows a paged, pull-to-refresh list of consultants, titled by the intent extra "ID" (2 gives
 * phone appointment, anything else private doctor), which is also sent with each request and
 * passed to the adapter. Refresh and Refresh1 are the paging values: onRefresh resets them to 1
 * and 10, onLoadMore shifts both by 10, and failures shift them back. getResult clears the list
 * for the first page, appends rows, and enables load-more unless is_end. onLoad queues avatar
 * downloads, and the handler redraws the rows.
 */
package com.zendefen.heartspa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.PrvivateDoctorAction;
import com.zendefen.heartspa.adapter.PrvivateDoctorAdapter;
import com.zendefen.heartspa.data.ConsultantData;
import com.zendefen.heartspa.experts.activity.ExpertsCaseActivity;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.net.JellyCache;
import com.zendefen.heartspa.net.Request;
import com.zendefen.heartspa.response.PrvivateDoctorResponse;
import com.zendefen.heartspa.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 私人医生
 */
public class PrvivateDoctorActivity extends BaseActivity implements
		XListView.IXListViewListener, AdapterView.OnItemClickListener{
	// 代表跳转
	private int ID;
	private XListView listview;
	private PrvivateDoctorAdapter adapter;
	private List<ConsultantData> list;
	/**
	 * Consecutive pages run 1/10, 11/20, 21/30 and so on.
	 */
	private int Refresh = 1;
	private int Refresh1 = 10;
	private JellyCache.LoadImage loadImage;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs after the queued image tasks finish, so rows redraw with the now-cached
			// avatars.
			adapter.notifyDataSetChanged();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_private_doctor);
		list = new ArrayList<ConsultantData>();
		loadImage = MainActivity.loadImage;
		// 接受跳转过来的ID
		ID = this.getIntent().getIntExtra("ID", 0);
		if (ID == 2) {
			setTitles("电话预约");
		} else {
			setTitles("私人医生");
		}
		initview();
		initHttp();
	}

	/**
	 * 初始化控件
	 */
	public void initview() {
		listview = (XListView) findViewById(R.id.prvivate_doctor_listview);
		adapter = new PrvivateDoctorAdapter(PrvivateDoctorActivity.this, list,
				loadImage, ID);
		listview.setAdapter(adapter);
		// Load-more stays off until a reply reports that is_end is false.
		listview.setPullLoadEnable(false);
		listview.setPullRefreshEnable(true);
		listview.setXListViewListener(this);
		listview.setOnItemClickListener(this);
	}

	/**
	 * 网络请求
	 */
	public void initHttp() {
		PrvivateDoctorAction action = new PrvivateDoctorAction(Refresh,
				Refresh1, ID);
		PrvivateDoctorResponse response = new PrvivateDoctorResponse();
		Request request = new Request(action, response, 335);
		netManager.excute(request, PrvivateDoctorActivity.this,
				PrvivateDoctorActivity.this);
	}

	public void getResult(Request request) {
		switch (request.getType()) {
		// 不同项目对应不同请求
		case 335:
			PrvivateDoctorResponse response = (PrvivateDoctorResponse) request
					.getResponse();
			if (response.code == 0) {
				// Refresh equal to 1 marks a first page, so the rows are replaced rather than
				// appended to.
				if (Refresh == 1) {
					list.clear();
				}
				if (response.is_end) {
					listview.setPullLoadEnable(false);
				} else {
					listview.setPullLoadEnable(true);
				}
				if (response.list != null) {
					list.addAll(response.list);
					adapter.notifyDataSetChanged();
				}
			} else if (Refresh > 1) {
				Refresh -= 10;
				Refresh1 -= 10;
			}
			// Runs on success and on a non-zero code alike, so the refresh and load-more
			// indicators always stop.
			onLoad();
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
		// Both counters advance before the reply arrives and are rolled back if it fails.
		Refresh += 10;
		Refresh1 += 10;
		initHttp();
	}

	private void onLoad() {
		// Every row's avatar is queued again, not just the new page's, each with a throwaway
		// ImageView; the adapter picks images up on redraw.
		for (int x = 0; x < list.size(); x++) {
			ConsultantData data = list.get(x);
			loadImage.addTask(Datas.ImageUrl + data.headerImg, new ImageView(
					this), false);
		}
		loadImage.doTask(handler);
		listview.stopRefresh();
		listview.stopLoadMore();
		listview.setRefreshTime("刚刚");
	}

	@Override
	public void notifyError(int type, int errorCode, String errorMsg) {
		super.notifyError(type, errorCode, errorMsg);
		// Failed requests of this type roll back the paging the same way a non-zero code does.
		if (type == 335 && Refresh > 1) {
			Refresh -= 10;
			Refresh1 -= 10;
		}
	}

	@Override
	public void rePost(Request request) {
		super.rePost(request);
	}

	// 跳转到专家页面，所选数据通过Datas.datas传递
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Data rows start at position 1 here, so position 1 maps to list index 0.
		ConsultantData data = list.get(position - 1);
		Intent intent = new Intent(PrvivateDoctorActivity.this,
				ExpertsCaseActivity.class);
		// Cleared first so it holds only the tapped consultant.
		Datas.datas.clear();
		Datas.datas.add(data);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
