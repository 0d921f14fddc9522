/*
 * Shows the interpretation of one symptom factor, followed by a list of consultants. Two text
 * views show the "zf" and "zjf" extras, and a request sends the "score" and "name" extras as type
 * 435. Its reply sets the title and content on success, or shows a toast otherwise, and in both
 * cases calls initHttp. The consultant reply (type 280) is appended to lists, which backs adapter.
 * Tapping a row hands that consultant to ExpertsCaseActivity through Datas.datas.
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
import com.zendefen.heartspa.adapter.ConsultantAdapter2;
import com.zendefen.heartspa.data.ConsultantData;
import com.zendefen.heartspa.evaluation.action.GetExpertListAction;
import com.zendefen.heartspa.evaluation.action.GetResultAction;
import com.zendefen.heartspa.experts.activity.ExpertsCaseActivity;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.response.ConsultantResponse;
import com.zendefen.heartspa.response.GetResultResponse;
import com.zendefen.heartspa.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/***
 * 症状测试 
 */
public class ZZTestActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private TextView titleTextView;
	private TextView contentTextView;
	/**
	 * Backs adapter and only grows, through addAll in the 280 reply.
	 */
	private List<ConsultantData> lists;
	private ConsultantAdapter2 adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhengzhuang_test);
		setTitles("心理症状测评");
		findViewInit();

	}

	private void findViewInit() {
		listview = (ListView) findViewById(R.id.listview);
		lists = new ArrayList<ConsultantData>();
		titleTextView = (TextView) findViewById(R.id.tv_zz_test_title);
		contentTextView = (TextView) findViewById(R.id.tv_zz_test_content);
		adapter = new ConsultantAdapter2(this, lists);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		((TextView)findViewById(R.id.tv_zz_test_zf)).setText(getIntent().getStringExtra("zf"));
		((TextView)findViewById(R.id.tv_zz_test_zjf)).setText(getIntent().getStringExtra("zjf"));
		// The consultant request is not sent here; getResult sends it after the 435 reply.
		getResult();

	}

	public void initHttp() {
		GetExpertListAction action = new GetExpertListAction(1, 100);

		ConsultantResponse response = new ConsultantResponse();
		getHttpJsonF(action, response, 280);

	}

	/***
	 * 获取结果
	 */
	public void getResult() {
		String score = getIntent().getStringExtra("score");
		String name = getIntent().getStringExtra("name");
		GetResultAction action = new GetResultAction(score, name);
		GetResultResponse response = new GetResultResponse();
		getHttpJsonF(action, response, 435);
		// Shows barDiaLog with the R.string.jiaz text after the request is sent.
		barDiaLog.setShow(getResources().getString(R.string.jiaz));
	}

	@Override
	public void getResult(int type, HttpResponse re) {
		super.getResult(type, re);
		switch (type) {
		case 280:
			ConsultantResponse r2 = (ConsultantResponse) re;
			// If the call fails or the list is null, lists stays unchanged but the adapter is
			// still notified.
			if (r2.code == 0 && r2.list != null) {
				lists.addAll(r2.list);
			}
			adapter.notifyDataSetChanged();
			break;
		case 435:
			GetResultResponse getResultResponse = (GetResultResponse) re;
			// code is compared as the string "0" here but as the int 0 in the 280 branch.
			if("0".equals(getResultResponse.code)){
				titleTextView.setText(getResultResponse.symptom);
				contentTextView.setText(getResultResponse.des);
			}else{
				ToastUtil.showShortToast(this, getResultResponse.msg);
			}
			// Called in both branches, so consultants load even when the result lookup fails.
			initHttp();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
		// arg2 is the clicked position and is used directly as the index into lists.
		ConsultantData data = lists.get(arg2);

		Intent intent = new Intent(ZZTestActivity.this, ExpertsCaseActivity.class);
		// Datas.datas is emptied and then holds only the chosen consultant for the next screen.
		Datas.datas.clear();
		Datas.datas.add(data);
		startActivity(intent);
	}
}
