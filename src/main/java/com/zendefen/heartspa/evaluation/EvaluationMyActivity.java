/*
 * Lists the user's own tests, either school or enterprise, chosen by the `where` extra.
 * "SchoolInActivity" selects request 413 and any other value selects 412. Both replies are handled
 * the same way: the first page replaces the list, later pages are appended, and the paging pair
 * advances by 10. Tapping a row opens TestOverActivity with the serialized item and `where` under
 * the key "Where".
 */
package com.zendefen.heartspa.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.evaluation.action.MyEnterpriseAction;
import com.zendefen.heartspa.evaluation.action.MyEvaluationSchoolAction;
import com.zendefen.heartspa.evaluation.adapter.EvaluationMyAdapter;
import com.zendefen.heartspa.evaluation.data.EvaluationMyData;
import com.zendefen.heartspa.evaluation.response.MyEnterpriseResponse;
import com.zendefen.heartspa.evaluation.response.MyEvaluationSchoolResponse;

import java.util.ArrayList;
import java.util.List;

//我的测评
public class EvaluationMyActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	private String where;
	private EvaluationMyAdapter adapter;
	private List<EvaluationMyData> list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluation_my);
		where=getIntent().getStringExtra("where");
		// The where extra must be present, since equals is called on it here and again in
		// initView, onRefresh and onLoadMore.
		if(where.equals("SchoolInActivity")){
			setTitles("我的校测");
		}else{
			setTitles("我的企测");
		}
		initView();
	}
	private void initView() {
		setRefresh();
		list=new ArrayList<EvaluationMyData>();
		adapter=new EvaluationMyAdapter(this, list);
		listview.setAdapter(adapter);
		
		listview.setOnItemClickListener(this);
		if(where.equals("SchoolInActivity")){
			getMyEvaluationSchool();
		}else{
			getMyEvaluation();
		}
	}

	public void getMyEvaluation(){
		// Refresh and Refresh1 start the first page and after each successful page both grow by
		// 10, so a second call sends 11 and 20.
		MyEnterpriseAction action=new MyEnterpriseAction(Refresh,Refresh1);
		MyEnterpriseResponse actionResponse=new MyEnterpriseResponse();
		getHttpJsonF(action, actionResponse, 412);
	}
	public void getMyEvaluationSchool(){
		MyEvaluationSchoolAction action=new MyEvaluationSchoolAction(Refresh, Refresh1);
		MyEvaluationSchoolResponse response=new MyEvaluationSchoolResponse();
		getHttpJsonF(action, response, 413);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Intent intent=new Intent(this,TestOverActivity.class);
		intent.putExtra("Where", where);
		Bundle bundle=new Bundle();
		bundle.putSerializable("data", list.get(position));
		intent.putExtras(bundle);
		startActivity(intent);
	}
	@Override
	public void getResult(int type, HttpResponse r) {
		super.getResult(type, r);
		switch (type) {
		case 412:
			MyEnterpriseResponse response=(MyEnterpriseResponse) r;
			if(response.code==0){
				// Only a first-page reply clears the list; load-more replies append to it.
				if (Refresh == 1) {
					list.clear();
				}
				refreshLayout.setIs_end(response.is_end);
				list.addAll(response.list);
				Refresh += 10;
				Refresh1 += 10;
			}
			// The adapter is refreshed even when the code is nonzero, which just redraws the
			// current list.
			adapter.notifyDataSetChanged();
			break;
		case 413:
			MyEvaluationSchoolResponse response1=(MyEvaluationSchoolResponse) r;
			if(response1.code==0){
				if (Refresh == 1) {
					list.clear();
				}
				refreshLayout.setIs_end(response1.is_end);
				list.addAll(response1.list);
				Refresh += 10;
				Refresh1 += 10;
			}
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
	 @Override
	public void onRefresh() {
		 Refresh=1;
	     Refresh1=10;
	     if(where.equals("SchoolInActivity")){
				getMyEvaluationSchool();
			}else{
				getMyEvaluation();
			}
	}
	 @Override
	public void onLoadMore() {
		 if(where.equals("SchoolInActivity")){
				getMyEvaluationSchool();
			}else{
				getMyEvaluation();
			}
	}
	
}
