/*
 * An activity that lists the user's questions of one query type in windows of ten, shows their
 * total count and opens a chat for a tapped question. initView wires the choose button to a pop-up
 * window and starts the first load. getMessage sends mentalType with the window from the inherited
 * Refresh and Refresh1 fields, and the reply returns to getResult under code 288. getMessages
 * switches mentalType and starts again from the first window.
 */
package com.zendefen.heartspa.my.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.MyRewardProblemAction;
import com.zendefen.heartspa.experts.activity.ChatsActivity;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.adapter.RewardProblemFragmentAdapter;
import com.zendefen.heartspa.response.MyRewardProblemResponse;
import com.zendefen.heartspa.util.ToastUtil;
import com.zendefen.heartspa.view.RewardProblemPopWindown;

import java.util.ArrayList;
import java.util.List;

public class RewardProblemFragment extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
	private TextView number,choose;
	private RewardProblemPopWindown popWindown;
	public RewardProblemFragmentAdapter adapter;
	public List<MyRewardProblemResponse.MyRewardProblemData> list;
	public static RewardProblemFragment fragment;
	/**
	 * Service method name sent with every request; getMessages replaces it.
	 */
	public String mentalType="com.xlspa.service.mc.QuestionService$getMyAllQuestionList";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reward_problem_fragment);
		fragment=this;
		setTitles("我的咨询");
		initView();
	}
	
	public void initView(){
		setRefresh();
		number=(TextView) findViewById(R.id.RewardProblemFragment_number);
		choose=(TextView) findViewById(R.id.RewardProblemFragment_choose);
		listview.setOnItemClickListener(this);
		choose.setOnClickListener(this);
		popWindown=new RewardProblemPopWindown(this);
		list=new ArrayList<MyRewardProblemResponse.MyRewardProblemData>();
		adapter=new RewardProblemFragmentAdapter(this,list);
		listview.setAdapter(adapter);
		getMessage();
		
	}
	
	public void getMessage(){
		MyRewardProblemAction action=new MyRewardProblemAction(mentalType,Refresh,Refresh1);
		MyRewardProblemResponse response=new MyRewardProblemResponse();
		getHttpJsonF(action, response, 288);
	}
	
	/**
	 * Resetting to the first window makes the reply replace the list for the new type, e.g. after
	 * pages up to 21..30 the next request is 1..10.
	 */
	public void getMessages(String mentalType){
		this.mentalType=mentalType;
		Refresh=1;
		Refresh1=10;
		getMessage();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.RewardProblemFragment_choose:
			popWindown.getpop(v);
			break;

		default:
			break;
		}
	}

	@Override
	public void getResult(int requestCode, HttpResponse response) {
		super.getResult(requestCode, response);
		switch (requestCode) {
		case 288:
			MyRewardProblemResponse myResponse=(MyRewardProblemResponse) response;
			if(myResponse.code == 0){					
				// The count is set only on the first window; a total_record holding the text
				// "null" is shown as 0.
				if(Refresh == 1){
					list.clear();
					if(myResponse.total_record.equals("null"))
					number.setText("0");
					else
						number.setText(myResponse.total_record+"");
				}
				refreshLayout.setIs_end(myResponse.is_end);							
				list.addAll(myResponse.datas);
				adapter.notifyDataSetChanged();
				// Advances only on success, e.g. 1..10 to 11..20, so a load-more after a failure
				// repeats the window.
				Refresh += 10;
				Refresh1 += 10;
			}else {
				// On failure the count shows 0 whatever the window, the list is cleared only on
				// the first window, and the server's msg appears as a toast.
				number.setText("0");
				if (Refresh == 1)
					list.clear();
				adapter.notifyDataSetChanged();
				ToastUtil.showShortToast(this, myResponse.msg);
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
		getMessage();
	}

	@Override
	public void onLoadMore() {
		getMessage();
	}
	

	@Override
	public void onDestroy() {
		super.onDestroy();
		fragment=null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MyRewardProblemResponse.MyRewardProblemData data=list.get(position);
		Intent intent=new Intent(RewardProblemFragment.this,ChatsActivity.class);
		intent.putExtra("user_url",Datas.ImageUrl+data.header_img);
		intent.putExtra("questionId", data.id);
		intent.putExtra("ItUrl", data.getHeadUrl());
		intent.putExtra("HXID", "HXID");
		intent.putExtra("docName", data.expert_real_name);
		intent.putExtra("where", "RewardProblemFragment");
		intent.putExtra("exId", data.expert_id);
		// Joining with an empty string turns a null username into the text "null".
		intent.putExtra("expert_username", data.expert_username+"");
		intent.putExtra("question", data.description);
		intent.putExtra("time", data.create_time);
		intent.putExtra("description", data.description);
		intent.putExtra("question_type", data.question_type);
		// The Communication extra is added only for states other than 0, 1, -1, -5 and -10. For
		// question_type "1" it also needs an im_start_time other than the text "null"; for any
		// other type the state must be 2. E.g. state 2 with type "2" adds it, and state 3 with
		// type "2" does not.
		if(data.state != 0 && data.state != 1 && data.state != -5 && data.state != -10 && data.state != -1){
			if(data.question_type.equals("1")){
				if(!data.im_start_time.equals("null")){
					intent.putExtra("Communication", "User_getMyCommunicationQuestionList");
				}
			}else{
				if(data.state == 2){
					intent.putExtra("Communication", "User_getMyCommunicationQuestionList");
				}
			}
		}
		startActivity(intent);
	}
}
