/*
 * Lists system and conversation messages in pages of ten, reporting messages as read (request 447)
 * and loading the first page (485) at startup. The inherited Refresh and Refresh1 fields hold the
 * next page's start and end, which a successful load advances. Tapping an item opens a screen
 * chosen by its b_type, b_id, user_id and id.
 */
package com.zendefen.heartspa;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.attribute.HttpResponse;
import com.android.volley.attribute.RequestListener;
import com.zendefen.heartspa.action.YesReadAction;
import com.zendefen.heartspa.adapter.MessageHeadAdapter;
import com.zendefen.heartspa.my.action.GetSysMsgListAction;
import com.zendefen.heartspa.my.activity.MakeAppointmentActivity;
import com.zendefen.heartspa.my.activity.MyDoctorActivity;
import com.zendefen.heartspa.my.fragment.RewardProblemFragment;
import com.zendefen.heartspa.response.XiTongResponse2;
import com.zendefen.heartspa.response.YesReadResponse;

import java.util.ArrayList;
import java.util.List;

public class XiTongActivity extends  BaseActivity implements AdapterView.OnItemClickListener,RequestListener {
	private List<XiTongResponse2.XiTongData2> list;
	private MessageHeadAdapter myAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xi_tong);
		setTitles("会话");
		setRefresh();
		initView();
		// The read request is queued before the first page request, and each result arrives in
		// getResult by its request code.
		initReadHttp();
		getMessage();
	}
	//初始化
	public void initView(){
		list = new ArrayList<XiTongResponse2.XiTongData2>();
		myAdapter = new MessageHeadAdapter(this, list);
		listview.setAdapter(myAdapter);
		listview.setOnItemClickListener(this);
	}
	//获取系统消息（系统，会话）
	private void  getMessage(){
		GetSysMsgListAction mAction = new GetSysMsgListAction(Refresh,Refresh1);
		XiTongResponse2 mResponse = new XiTongResponse2();
		getHttpJsonF(mAction, mResponse, 485);
	}
	public void  initReadHttp(){
		YesReadAction yesReadAction = new YesReadAction();
		YesReadResponse yesReadResponse = new YesReadResponse();
		getHttpJsonF(yesReadAction,yesReadResponse,447);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		XiTongResponse2.XiTongData2 data2 = (XiTongResponse2.XiTongData2) parent.getItemAtPosition(position);
		// System notices, with b_type 0, no user and a nonzero id, open XiWebActivity with the
		// notice id.
		if(data2.b_type == 0 && data2.user_id == 0 && data2.id != 0){
			Intent it = new Intent(this, XiWebActivity.class);
			it.putExtra("notifyId", data2.id);
			startActivity(it);
		}else{
			// A free-question notice of b_type 1 is handled here so it does nothing instead of
			// reaching the b_type 1 branch below.
			if(data2.title.contains("您发起了免费提问")&&data2.b_type == 1){

			}else if(data2.b_type == 7&&data2.b_id != 0){
				Intent it = new Intent(this, ChatPopActivity.class);
				it.putExtra("userId", data2.b_id);
				startActivity(it);
			}else{

				// Only b_types 1, 2 and 4 lead anywhere; any other value does nothing on tap.
				if(data2.b_type == 1){
					setIntent(RewardProblemFragment.class);
				}else if(data2.b_type == 2){
					setIntent(MakeAppointmentActivity.class);
				}else if(data2.b_type == 4){
					setIntent(MyDoctorActivity.class);
				}
			}
		}
	}
	//下拉刷新
	@Override
	public void onRefresh() {
		super.onRefresh();
		// Resets paging to items 1 to 10 so the result replaces the list.
		Refresh=1;
		Refresh1=10;
		getMessage();//获取系统消息接口
	}
	//上拉加载
	@Override
	public void onLoadMore() {
		super.onLoadMore();
		getMessage();//获取系统消息接口
	}
	//网络请求结果返回参数
	@Override
	public void getResult(int action, HttpResponse result) {
		super.getResult(action, result);
		switch (action){
			case 485:
				XiTongResponse2 mResponse = (XiTongResponse2) result;
				if (mResponse.code == 0) {
					// A Refresh of 1 marks the first page, so old items are dropped before new
					// ones are added.
					if(Refresh ==1){
						list.clear();
					}
					refreshLayout.setIs_end(mResponse.is_end);
					list.addAll(mResponse.list);
					// Advances the window by ten: after 1 to 10 it becomes 11 to 20.
					Refresh= Refresh1 + 1;
					Refresh1 += 10;
				}else {
					// A failed response empties the list on the first page only.
					if(Refresh ==1){
						list.clear();
					}

				}
				myAdapter.notifyDataSetChanged();
				break;
			case 447:

				YesReadResponse yesReadResponse = (YesReadResponse) result;
				if(yesReadResponse.code ==0 ){
					// On success the static MainActivity instance is asked to reload, so it must
					// be alive when this result arrives.
					MainActivity.activity.getNoBookHttp();
				}
				break;
		}
	}
}
