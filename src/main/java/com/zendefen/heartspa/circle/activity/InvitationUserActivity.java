/*
 * Lets the user pick ordinary users to invite into a group, then passes them to LiuYanActivity. A
 * where extra of "one" loads the list as request 473 through getHttpJsonT. Any other value loads
 * followed users as request 488 through getHttpJsonF. Both page through a 20-item window held in
 * Refresh and Refresh1. getResult appends each page to datas, and the complete button joins the
 * entries of the adapter's lists with underscores.
 */
package com.zendefen.heartspa.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.circle.action.GetMyAttentionUserAction;
import com.zendefen.heartspa.circle.action.InvitationUserOneAction;
import com.zendefen.heartspa.circle.adapter.InvitationUserAdapter;
import com.zendefen.heartspa.circle.response.GetMyAttentionUserResponse;
import com.zendefen.heartspa.circle.response.InvitationUserOneResponse;
import com.zendefen.heartspa.data.UserFragmentData;
import com.zendefen.heartspa.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请用户
 *
 */
public class InvitationUserActivity extends BaseActivity implements View.OnClickListener {
	
	private TextView okTx;
	private List<UserFragmentData> datas;
	private InvitationUserAdapter adapter;
	/**
	 * Read once in initView; where must be present because each load calls equals on it.
	 */
	private String where,groupIds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invitation_user);
		setTitles("邀请用户");
		initView();
	}
	
	private void initView() {
		datas=new ArrayList<UserFragmentData>();
		okTx=(TextView)findViewById(R.id.InterestActivity_Complete);
		okTx.setVisibility(View.VISIBLE);
		okTx.setOnClickListener(this);
		setRefresh();
		adapter=new InvitationUserAdapter(this, datas);
		listview.setAdapter(adapter);
		where=getIntent().getStringExtra("where");
		groupIds=getIntent().getStringExtra("groupIds");
	}
	@Override
	public void onResume(){
		super.onResume();
		barDiaLog.setShow("正在加载...");
		Refresh=1;
		Refresh1=20;
		// Empties adapter.lists, the list onClick reads, so coming back from LiuYanActivity leaves
		// nothing picked.
		adapter.lists.clear();
		if(where.equals("one")){
			initOneHttp();
		}else{
			getMessage();
		}
	}
	private void initOneHttp() {
		InvitationUserOneAction action = new InvitationUserOneAction(Refresh, Refresh1,groupIds);
		InvitationUserOneResponse response = new InvitationUserOneResponse();
		getHttpJsonT(action, response, 473);
	}
	public void getMessage(){
		GetMyAttentionUserAction action=new GetMyAttentionUserAction(Refresh, Refresh1,groupIds);
		GetMyAttentionUserResponse response=new GetMyAttentionUserResponse();
		getHttpJsonF(action, response, 488);
	}

	@Override
	public void getResult(int type, HttpResponse result) {
		super.getResult(type, result);
		switch (type) {
		case 473:
			InvitationUserOneResponse reponse = (InvitationUserOneResponse) result;
			if(reponse.code==0){
				// A first-window result (Refresh 1) replaces the rows and later ones append; the
				// window then moves from 1–20 to 21–40 and so on.
				if(Refresh==1){
					datas.clear();
				}
				datas.addAll(reponse.datas);
				refreshLayout.setIs_end(reponse.is_end);
				adapter.notifyDataSetChanged();
				Refresh+=20;
				Refresh1+=20;
			}else{
				// A non-zero code marks the list as ended so load-more stops, and the window is
				// not advanced.
				refreshLayout.setIs_end(true);
			}
			break;
		case 488:
			GetMyAttentionUserResponse reponse2 = (GetMyAttentionUserResponse) result;
			if(reponse2.code==0){
				if(Refresh==1){
					datas.clear();
				}
				datas.addAll(reponse2.datas);
				refreshLayout.setIs_end(reponse2.is_end);
				adapter.notifyDataSetChanged();
				Refresh+=20;
				Refresh1+=20;
			}else{
				refreshLayout.setIs_end(true);
			}
			break;
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.InterestActivity_Complete:
			String beUserIds="";
			List<UserFragmentData> isCheckData=adapter.lists;
			if(isCheckData.size()>0){
				for(int i=0;i<isCheckData.size();i++){
					if(i==0){
						beUserIds=isCheckData.get(i).id;
					}else{
						beUserIds=beUserIds+"_"+isCheckData.get(i).id;
					}
				}
				// An empty group extra, rather than "group", sends LiuYanActivity down its
				// user-invitation branch.
				startActivity(new Intent(this,LiuYanActivity.class).putExtra("beUserIds", beUserIds).putExtra("groupIds", groupIds).putExtra("group", ""));
			}else{
				ToastUtil.showShortToast(this, "你还没有选择要邀请的用户");
			}
			break;

		default:
			break;
		}
	}
	@Override
	public void onRefresh() {
		Refresh=1;
		Refresh1=20;
		if(where.equals("one")){
			initOneHttp();
		}else{
			getMessage();
		}
	}
	@Override
	public void onLoadMore() {
		// Continues from the window left by the last successful page; only onRefresh and onResume
		// rewind it.
		if(where.equals("one")){
			initOneHttp();
		}else{
			getMessage();
		}
	}

}
