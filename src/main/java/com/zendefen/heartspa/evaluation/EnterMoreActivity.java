/*
 * Lists the scales within one test item and opens either a scale to take or its result. The test
 * item id, org id, title and is_can_view come from the launching intent. onResume clears the list
 * and requests the scales under tag 421, and getResult refills the list and the summary line.
 * Tapping a row branches on the row's is_complete value and, for completed rows, on is_can_view.
 */
package com.zendefen.heartspa.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.WebMessageActivity;
import com.zendefen.heartspa.evaluation.action.EvaluationStartAction;
import com.zendefen.heartspa.evaluation.adapter.EnterMoreAdapter;
import com.zendefen.heartspa.evaluation.data.EvaluationStartData;
import com.zendefen.heartspa.evaluation.response.EvaluationStartResponse;
import com.zendefen.heartspa.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 每个测评页面所包含的testiTem类型页面
 * 
 */
public class EnterMoreActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private TextView content;
	private ListView listView;
	private List<EvaluationStartData> list;
	private EnterMoreAdapter adapter;
	private String testItemId, orgId, where;
	/**
	 * A value of 1 allows result pages for completed scales; it defaults to 0 when the extra is
	 * absent.
	 */
	private int is_can_view; // 是否可查看测试量表结果
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enter_more);
		list = new ArrayList<EvaluationStartData>();
		setTitles(getIntent().getStringExtra("title"));
		is_can_view = getIntent().getIntExtra("is_can_view", 0);
		initView();
	}

	private void initView() {
		listView = (ListView) findViewById(R.id.enter_listview);
		content = (TextView) findViewById(R.id.enter_more_content);
		// The test item id is read from the extra named "id", not "testItemId".
		testItemId = getIntent().getStringExtra("id");
		orgId = getIntent().getStringExtra("orgId");
		where = getIntent().getStringExtra("where");

		adapter = new EnterMoreAdapter(this, list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// 清空后重新加载
		list.clear();
		adapter.notifyDataSetChanged();
		initHttp();
	}

	private void initHttp() {
		EvaluationStartAction startAction = new EvaluationStartAction(testItemId);
		EvaluationStartResponse startResponse = new EvaluationStartResponse();
		getHttpJsonF(startAction, startResponse, 421);
		barDiaLog.setShow("加载中请稍候...");
	}

	@Override
	public void getResult(int what, HttpResponse response) {
		super.getResult(what, response);
		switch (what) {
		case 421:
			EvaluationStartResponse stResponse = (EvaluationStartResponse) response;
			if (stResponse.code == 0) {
				// Rows are appended to the list emptied in onResume, and the summary line states
				// list.size(), so four returned scales give 4.
				list.addAll(stResponse.list);
				adapter.notifyDataSetChanged();
				content.setText("本项测试共包含" + list.size() + "个测试量表。");
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).is_complete==0) {
			}
		}
		// position indexes the backing list directly; this list is the one the adapter was built
		// over.
		EvaluationStartData startData = list.get(position);
		// is_complete 0 opens the scale in WebMessageActivity with testType 2; any other value is
		// treated as completed.
		if (startData.is_complete == 0) {
			// 跳入测评页面
			startActivity(new Intent(EnterMoreActivity.this,
					WebMessageActivity.class)
					.putExtra("testItemId", testItemId + "")
					.putExtra("orgId", orgId + "")
					.putExtra("title", startData.title + "")
					.putExtra("typeId", startData.id + "")
					.putExtra("testType", 2));
		} else {
			// A completed scale opens in WebTestItemActivity only when is_can_view is 1; otherwise
			// a no-permission toast is shown.
			if (is_can_view==1) {
				startActivity(new Intent(EnterMoreActivity.this,
						WebTestItemActivity.class)
						.putExtra("testItemId", testItemId + "")
						.putExtra("name", startData.title + "")
						.putExtra("typeId", startData.id + ""));
			} else {
				ToastUtil.showShortToast(EnterMoreActivity.this, "您没有权限查看此测试项结果！");
			}
		}
	}

}
