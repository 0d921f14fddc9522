/*
 * Lists reviews for an expert or a single service, filtered by an optional level, with paging. The
 * where extra picks the title and the request: from ExpertsCaseActivity it sends
 * ReservationLineAction, from any other source ServiceReservationLineAction, both with the id
 * extra. onRefresh, onLoadMore and SetLevel share the inherited Refresh and Refresh1 window, and
 * getResult adds each page under code 315.
 */
package com.zendefen.heartspa.experts.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.adapter.EvaluationAdapter;
import com.zendefen.heartspa.experts.action.ReservationLineAction;
import com.zendefen.heartspa.experts.action.ServiceReservationLineAction;
import com.zendefen.heartspa.experts.data.DoorServiceData;
import com.zendefen.heartspa.experts.response.ReservationLineResponse;
import com.zendefen.heartspa.util.ToastUtil;
import com.zendefen.heartspa.view.GoodPopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部评价
 */
public class EvaluationActivity extends BaseActivity implements View.OnClickListener {
	private EvaluationAdapter adapter;
	private List<DoorServiceData>list;
	/**
	 * Points at the live screen from onCreate until onDestroy, for callers outside this class.
	 */
	public static EvaluationActivity instart;
	/**
	 * Starts at -1 and is sent with every request until SetLevel replaces it.
	 */
	private int level=-1;//评价等级
	private String where;//打开此页面的来源
	private TextView choose;//选择
	private GoodPopWindow pop;//选择的弹出框
	private String id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.evaluation_activity);
		instart=this;
		setRefresh();
		choose=(TextView)findViewById(R.id.evaluation_overchoose);
		choose.setOnClickListener(this);
		choose.setVisibility(View.VISIBLE);
		
		pop = new GoodPopWindow(this,choose);
		list=new ArrayList<DoorServiceData>();
		adapter=new EvaluationAdapter(this,list);
		listview.setAdapter(adapter);
		
		id=getIntent().getStringExtra("id");
		where=getIntent().getStringExtra("where");
		if(where.equals("ExpertsCaseActivity")){
			setTitles("评价汇总");
		}else if(where.equals("TelephoneConsultationActivity")){
			setTitles("电话咨询评价");
		}else if(where.equals("LineBookingActivity")){
			setTitles("预约线下评价");
		}else if(where.equals("PrvivateDoctorActivity")){
			setTitles("私人顾问评价");
		}else{
			setTitles("图文咨询评价");
		}
		if(!where.equals("ExpertsCaseActivity")){
			initHttp();
		}else{
			initAllHttp();
		}
	}
	/**
	 * Changes the filter and resets the window to 1..10, so the next reply replaces the list
	 * instead of appending to it.
	 */
	public void SetLevel(int level){
		this.level=level;	
		Refresh=1;
		Refresh1=10;		
		if(!where.equals("ExpertsCaseActivity")){
			initHttp();
		}else{
			initAllHttp();
		}
	}
	public void initHttp(){
		ServiceReservationLineAction action=new ServiceReservationLineAction(Refresh,Refresh1,id,level);
		ReservationLineResponse response=new ReservationLineResponse();
		getHttpJsonF(action, response, 315);
	}
	public void initAllHttp(){
		ReservationLineAction action=new ReservationLineAction(Refresh,Refresh1,id,level);
		ReservationLineResponse response=new ReservationLineResponse();
		getHttpJsonF(action, response, 315);
	}
	@Override
	public void getResult(int type, HttpResponse r) {
		super.getResult(type, r);
		switch (type) {
		case 315:
			ReservationLineResponse response3=(ReservationLineResponse) r;
			if(response3.code==0){
				// Only the first page clears the list; later pages append, and the window then
				// moves by ten, for example 1..10 to 11..20.
				if(Refresh==1){
					list.clear();
				}
				list.addAll(response3.list);
				adapter.notifyDataSetChanged();	
				Refresh+=10;
				Refresh1+=10;
			}else if(response3.code==-4){
				if(Refresh==1){
					list.clear();
					adapter.notifyDataSetChanged();	
					ToastUtil.showShortToast(this, response3.msg);
				}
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
		if(!where.equals("ExpertsCaseActivity")){
			initHttp();
		}else{
			initAllHttp();
		}
	}

	@Override
	public void onLoadMore() {
		// Load-more keeps the current window and level.
		if(!where.equals("ExpertsCaseActivity")){
			initHttp();
		}else{
			initAllHttp();
		}
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.evaluation_overchoose:
			pop.showPop(arg0);
			break;

		default:
			break;
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		instart=null;
	}
}
