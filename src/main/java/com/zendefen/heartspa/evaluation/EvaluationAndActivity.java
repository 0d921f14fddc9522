/*
 * Shows the user's own evaluation summary. On creation it sends an EvaluationAndAction request for
 * each type id 1, 2 and 3, using the type id as the request code, and it sends a chance-count
 * request under code 452 in both onCreate and onResume. getResult matches replies by that code,
 * writing the participation count for type 1 and the chance count into text views. Four clickable
 * rows open the report, the school or enterprise history (EvaluationMyActivity with a "where"
 * extra), or WebActivity.
 */
package com.zendefen.heartspa.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.evaluation.action.EvaluationAndAction;
import com.zendefen.heartspa.evaluation.response.EvaluationAndResponse;
import com.zendefen.heartspa.my.action.GetMyChanceAction;
import com.zendefen.heartspa.my.activity.WebActivity;
import com.zendefen.heartspa.my.response.GetMyChanceResponse;

public class EvaluationAndActivity extends BaseActivity implements View.OnClickListener{
	private LinearLayout myLin,schoolLin,enterLin,web;
	private TextView  Number,one;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluation_and);
		setTitles("我的测评");
		initView();
	}
	private void initView(){
		myLin = (LinearLayout)findViewById(R.id.and_mylin);
		schoolLin = (LinearLayout)findViewById(R.id.and_schoollin);
		enterLin = (LinearLayout)findViewById(R.id.and_enterlin);
		Number = (TextView)findViewById(R.id.activity_evaluation_and_content);
		web = (LinearLayout)findViewById(R.id.activity_evaluation_and_web);
		one = (TextView)findViewById(R.id.text_one);
		myLin.setOnClickListener(this);
		schoolLin.setOnClickListener(this);
		enterLin.setOnClickListener(this);
		web.setOnClickListener(this);
		// Sends requests for type ids 1, 2 and 3, and each reply comes back to getResult with its
		// type id as the Method code.
		for(int i=1; i<4; i++){
			initHttp(i);
		}
		getNumber();
	}
	public void initHttp(int type_id){
		EvaluationAndAction action=new EvaluationAndAction(type_id);
		EvaluationAndResponse response=new EvaluationAndResponse();
		// The type id doubles as the request code, so it must not clash with 452.
		getHttpJsonF(action, response, type_id);
	}
	public void getNumber(){
		GetMyChanceAction action=new GetMyChanceAction();
		GetMyChanceResponse response=new GetMyChanceResponse();
		getHttpJsonF(action, response, 452);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.and_mylin:
			Intent in= new Intent(this, ReportActivity.class);
			startActivity(in);
			break;
		case R.id.and_schoollin:
			Intent intentSchool = new Intent(this, EvaluationMyActivity.class);
			intentSchool.putExtra("where", "SchoolInActivity");
			startActivity(intentSchool);
			
			break;
		case R.id.and_enterlin:
			Intent intent = new Intent(this, EvaluationMyActivity.class);
			intent.putExtra("where", "EnterpriseInActivity");
			startActivity(intent);
			break;
		case R.id.activity_evaluation_and_web:
			setIntent(WebActivity.class);
			break;
		default:
			break;
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Asks for the chance count again on every return to this screen, so a count changed
		// elsewhere is shown here.
		getNumber();
	}
	@Override
	public void getResult(int Method, HttpResponse response) {
		super.getResult(Method, response);
		int requestType = Method;
		switch (requestType) {
		// Of the three type replies, only type 1 has a case here, and it fills in the
		// participation-count text.
		case 1:
			EvaluationAndResponse evaluationAndResponse = (EvaluationAndResponse) response;
			if (evaluationAndResponse.code == 0) {
				one.setText("共参与了"+evaluationAndResponse.count+"项测试");
			}
		
			break;
		case 452:
			GetMyChanceResponse getMyChanceResponse=(GetMyChanceResponse)response;
			if (getMyChanceResponse.code==0) {
				Number.setText(getMyChanceResponse.chanceCount+"");
			}else {
				Number.setText("0");
			}
			break;
		}
	
	}
}
