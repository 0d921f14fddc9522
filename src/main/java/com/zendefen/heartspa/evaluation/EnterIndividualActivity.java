/*
 * Shows a paged list of personal evaluations and opens one for a signed-in user. initView wires
 * the list and calls initHttp, which sends the request tagged 405. getResult matches that tag,
 * replaces or extends the list, and advances the inherited Refresh/Refresh1 pair. Pull-to-refresh
 * resets the pair, while load-more reuses it. Both item taps and the top-right image check
 * Datas.IsSignIn first.
 */
package com.zendefen.heartspa.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.SignInActivity;
import com.zendefen.heartspa.evaluation.action.EnterIndividualAction;
import com.zendefen.heartspa.evaluation.adapter.EnterInAdapter;
import com.zendefen.heartspa.evaluation.data.EvaluationStartData;
import com.zendefen.heartspa.evaluation.response.EnterIndividualResopnse;
import com.zendefen.heartspa.model.Datas;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人测评
 * 
 */
public class EnterIndividualActivity extends BaseActivity implements AdapterView.OnItemClickListener,View.OnClickListener{

	private EnterInAdapter adapter;
	private List<EvaluationStartData> list;
	private ImageView right_img;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_individual);
		setTitles("个人测评");
		// Created before initView because the adapter is built over this same list, so later
		// addAll calls appear after notifyDataSetChanged.
		list = new ArrayList<EvaluationStartData>();
		initView();
	}
	public void initView(){
		setRefresh();
		right_img = (ImageView) findViewById(R.id.individual_right_img);
		right_img.setOnClickListener(this);
		right_img.setVisibility(View.VISIBLE);
		
		adapter = new EnterInAdapter(this, list);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		initHttp();
		barDiaLog.setShow("正在加载请稍候...");
	}
	/**
	 * 获取数据
	 */
	public void initHttp(){
		EnterIndividualAction action = new EnterIndividualAction(Refresh, Refresh1);
		EnterIndividualResopnse resopnse = new EnterIndividualResopnse();
		getHttpJsonF(action, resopnse, 405);
	}
	// 条目点击事件
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 判断是否是登陆状态
		if (Datas.IsSignIn) {
			EvaluationStartData startData = (EvaluationStartData) parent.getItemAtPosition(position);
			// The clicked item has is_complete set to 3 before it is serialized into the bundle,
			// and is_can_view is sent as 1, so the start screen receives the item in that state.
			startData.is_complete = 3;
			Intent intent = new Intent(EnterIndividualActivity.this, EvaluationStartActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("data", startData);
			intent.putExtra("is_can_view", 1);
			intent.putExtras(bundle);
			startActivity(intent);
		} else {
			// Without sign-in, the base class helper is given the sign-in screen instead.
			setIntent(SignInActivity.class);
		}
	}
	
	@Override
	public void onRefresh() {
		// Resets the pair to its first-page values 1 and 10, so the next 405 result clears the
		// list.
		Refresh = 1;
		Refresh1 = 10;
		initHttp();
	}
	@Override
	public void onLoadMore() {
		initHttp();
	}

	@Override
	public void getResult(int what, HttpResponse response) {
		super.getResult(what, response);
		switch (what) {
		case 405:
			EnterIndividualResopnse re = (EnterIndividualResopnse) response;
			// A Refresh value of 1 marks the first page, so old rows are dropped only then; later
			// pages are appended.
			if (Refresh==1) {
				list.clear();
			}
			// The end-of-data flag reaches the refresh layout before the code check, so it is
			// passed on even for a failed response.
			refreshLayout.setIs_end(re.is_end);
			if (re.code == 0) {
				list.addAll(re.list);
				list.size();
				// Both values move by 10 only on success, so 1 and 10 become 11 and 20; after a
				// failed page they stay put and the next load asks for the same range.
				Refresh += 10;
				Refresh1 += 10;
				adapter.notifyDataSetChanged();
			}
			break;

		}
	}
	
	// 点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.individual_right_img:
			// 判断是否是登陆状态
			if (Datas.IsSignIn) {
				Intent intent = new Intent(EnterIndividualActivity.this, EvaluationAndActivity.class);
				startActivity(intent);
			} else {
				setIntent(SignInActivity.class);
			}
			break;
		}
	}

}
