/*
 * Shows a paged list of school entries beneath a header view with two tappable areas, loaded from
 * request type 409. onCreate builds the list and inflater, then initView wires the header, adapter
 * and listeners and sends the first request. getResult appends each successful page to the shared
 * list and moves the inherited Refresh/Refresh1 pair forward by 10. onRefresh resets that pair and
 * onLoadMore reuses it. Every click handler opens its target only when Datas.IsSignIn is set, and
 * otherwise goes to SignInActivity.
 */
package com.zendefen.heartspa.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.SignInActivity;
import com.zendefen.heartspa.evaluation.action.EvaluationSchoolAction;
import com.zendefen.heartspa.evaluation.adapter.SchoolAdapter;
import com.zendefen.heartspa.evaluation.data.EvaluationMyData;
import com.zendefen.heartspa.evaluation.response.EvaluationSchoolResopnse;
import com.zendefen.heartspa.model.Datas;

import java.util.ArrayList;
import java.util.List;

public class EvaluationSchoolActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
	
	private LayoutInflater inflater;
	private LinearLayout mylin;
	private LinearLayout soso;
	private ImageView right_img;
	private List<EvaluationMyData> list;
	private SchoolAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluation_school);
		// The adapter is built over this same list instance, so getResult only mutates it and
		// calls notifyDataSetChanged.
		list = new ArrayList<EvaluationMyData>();
		setTitles("学校统测");
		inflater = LayoutInflater.from(EvaluationSchoolActivity.this);
		initView();
	}
	private void initView() {
		setRefresh();
		View view = inflater.inflate(R.layout.evaluation_head_view, null);
		soso = (LinearLayout) view.findViewById(R.id.school_soso);
		mylin = (LinearLayout) view.findViewById(R.id.school_mylin);
		adapter = new SchoolAdapter(EvaluationSchoolActivity.this,list);
		right_img = (ImageView) findViewById(R.id.individual_right_img);
		soso.setOnClickListener(this);
		right_img.setVisibility(View.VISIBLE);
		mylin.setOnClickListener(this);
		listview.setOnItemClickListener(this);
		right_img.setOnClickListener(this);
		// The header is added before the adapter is set, so it takes position 0 and shifts every
		// data row down by one, which onItemClick undoes.
		listview.addHeaderView(view);
		listview.setAdapter(adapter);
		initHttp();
		barDiaLog.setShow("加载中请稍候...");
	}
	private void initHttp() {
		// Refresh and Refresh1 are read at call time, so the request follows whatever page
		// getResult or onRefresh last set.
		EvaluationSchoolAction action = new EvaluationSchoolAction(Refresh,Refresh1);
		EvaluationSchoolResopnse resopnse = new EvaluationSchoolResopnse();
		getHttpJsonF(action, resopnse, 409);
	}
	@Override
	public void getResult(int type, HttpResponse result) {
		super.getResult(type, result);
		switch (type) {
		case 409:
			// 学校班级列表
			EvaluationSchoolResopnse re = (EvaluationSchoolResopnse)result;
			if (re.code == 0) {
				// The list is only cleared on the first page, so a refresh replaces the rows while
				// a load-more appends to them.
				if (Refresh == 1) {
					list.clear();
				}
				refreshLayout.setIs_end(re.is_end);
				list.addAll(re.list);
				adapter.notifyDataSetChanged();
				// The pair advances only after a successful response, so after a refresh (1,10)
				// becomes (11,20). A failed page is requested again on the next load-more.
				Refresh +=10;
				Refresh1 += 10;
			}
			break;

		default:
			break;
		}
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.individual_right_img:
			if (Datas.IsSignIn) {
			Intent intent = new Intent(
					EvaluationSchoolActivity.this,
					EvaluationAndActivity.class);
			startActivity(intent);
			} else {
				setIntent(SignInActivity.class);
			}
			break;

		case R.id.school_soso:
			if (Datas.IsSignIn) {
				// 学校搜索
				Intent intent = new Intent(EvaluationSchoolActivity.this,SchoolSoSoActivity.class);
				startActivity(intent);
			} else {
				setIntent(SignInActivity.class);
			}
			break;
		case R.id.school_mylin:
			if (Datas.IsSignIn) {
				Intent intent = new Intent(EvaluationSchoolActivity.this, EvaluationMyActivity.class);
				intent.putExtra("where", "SchoolInActivity");
				startActivity(intent);
			} else {
				setIntent(SignInActivity.class);
			}
			break;
		default:
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 学校item
		if (Datas.IsSignIn) {
			// Position 0 is the header, so a tap on it does nothing here. Row n of the list is at
			// position n+1.
			if ((position-1) >= 0 ) {
			EvaluationMyData data = list.get(position -1);
			Intent intent = new Intent(EvaluationSchoolActivity.this,SchoolInActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("data", data);
			intent.putExtras(bundle);
			startActivity(intent);
			}
		} else {
			setIntent(SignInActivity.class);
		}
	}
	@Override
	public void onRefresh() {
			// Resets the pair to the first page, so getResult clears the old rows when this
			// response arrives.
			Refresh = 1;
			Refresh1 = 10;
			initHttp();
	}
	@Override
	public void onLoadMore() {
		initHttp();
	}
}
