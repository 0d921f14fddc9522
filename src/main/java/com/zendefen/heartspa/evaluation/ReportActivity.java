/*
 * Shows the user's own test reports as a paged list and opens the chosen report in
 * WebTestItemActivity. initHttp sends request 426 with the inherited Refresh and Refresh1
 * counters. A pull-down resets them to 1 and 10, load-more reuses the current pair, and each
 * successful reply advances both by 10.
 */
package com.zendefen.heartspa.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.evaluation.action.ReportAction;
import com.zendefen.heartspa.evaluation.adapter.ReportAdapter;
import com.zendefen.heartspa.evaluation.data.ReportData;
import com.zendefen.heartspa.evaluation.response.ReportResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 		个人测评主界面
 */
public class ReportActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	// 数据集合
	private List<ReportData> list;
	// 适配器
	private ReportAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);
		setTitles("个人测评");
		list=new ArrayList<ReportData>();
		initView();
	}

	private void initView() {
		setRefresh();
		adapter=new ReportAdapter(this, list);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		initHttp();
	}

	public void initHttp() {
		ReportAction action=new ReportAction(Refresh, Refresh1);
		ReportResponse response=new ReportResponse();
		getHttpJsonF(action, response, 426);
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Reads the row through the adapter view; its result_id, type_id and title then travel to
		// the report screen as strings.
		ReportData reportData=(ReportData) parent.getItemAtPosition(position);
		
		startActivity(new Intent(this,WebTestItemActivity.class)
		.putExtra("testType", "1")
		.putExtra("id", reportData.result_id+"")
		.putExtra("typeId", reportData.type_id+"")
		.putExtra("name",reportData.title));
		
	}

	@Override
	public void getResult(int method, HttpResponse result) {
		super.getResult(method, result);
		switch (method) {
		case 426:
			ReportResponse re=(ReportResponse) result;
			if(re.code==0){
				//如果是下拉刷新,数据表先清空
				if (Refresh==1) {
					list.clear();
				}
				refreshLayout.setIs_end(re.is_end);
				//添加数据
				list.addAll(re.list);
				adapter.notifyDataSetChanged();
				
				// After the first page the pair moves from 1 and 10 to 11 and 20 for the next
				// load-more.
				Refresh+=10;
				Refresh1+=10;
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		Refresh=1;
		Refresh1=10;
		initHttp();
	}

	@Override
	public void onLoadMore() {
		initHttp();
	}
}
