/*
 * Lists consultants the user can invite into a group and hands the ticked ones to LiuYanActivity.
 * The where extra picks the source: "one" loads every expert as request 476, and any other value
 * loads only followed experts as request 477. onResume, pull-to-refresh and load-more all go
 * through these two methods, and getResult appends each returned page to datas. The complete
 * button joins the picked ids and opens LiuYanActivity with group set to "group", which makes it
 * send an expert invitation.
 */
package com.zendefen.heartspa.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.circle.action.GetAllExpertListAction;
import com.zendefen.heartspa.circle.action.UserGetMyAttentionExpertListAction;
import com.zendefen.heartspa.circle.adapter.InvitationTeacherAdapter;
import com.zendefen.heartspa.circle.response.GetAllExpertListResponse;
import com.zendefen.heartspa.circle.response.UserGetMyAttentionExpertListResponse;
import com.zendefen.heartspa.circle.response.UserInvitationExpertResponse;
import com.zendefen.heartspa.data.ConsultantData;
import com.zendefen.heartspa.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请咨询师
 *
 */
public class InvitationTeacherActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Backing list shared with the adapter; getResult fills it in place and then notifies the
	 * adapter.
	 */
	private List<ConsultantData> datas;
	private InvitationTeacherAdapter adapter;
	private TextView okTx;
	/**
	 * Both come from the launching intent. where must be present because every load calls equals
	 * on it, and groupIds goes to each request and on to LiuYanActivity.
	 */
	private String where,groupIds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invitation_teacher);
		setTitles("邀请咨询师");
		initView();
	}

	private void initView() {
		datas=new ArrayList<ConsultantData>();
		okTx=(TextView)findViewById(R.id.InterestActivity_Complete);
		okTx.setVisibility(View.VISIBLE);
		okTx.setOnClickListener(this);
		setRefresh();
		adapter=new InvitationTeacherAdapter(this, datas);
		listview.setAdapter(adapter);
		where=getIntent().getStringExtra("where");
		groupIds=getIntent().getStringExtra("groupIds");
		
	}
	@Override
	public void onResume(){
		super.onResume();
		barDiaLog.setShow("正在加载...");
		// Refresh and Refresh1 are the first and last item of a 20-item window; resetting them to
		// 1 and 20 makes the next result replace the list instead of appending to it.
		Refresh = 1;
		Refresh1 = 20;
		// adapter.datas is what onClick invites. The reload below shows every row unticked, so
		// coming back from LiuYanActivity starts with nobody picked.
		adapter.datas.clear();
		if(where.equals("one")){
			getMessages();
		}else{
			getMessage();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.InterestActivity_Complete:
			String beUserIds="";
			List<ConsultantData> isCheckData=adapter.datas;
			if(isCheckData.size()>0){
				// Builds the id string: picks with ids 3, 8 and 12 give "3_8_12", which
				// LiuYanActivity forwards as beUserIds.
				for(int i=0;i<isCheckData.size();i++){
					if(i==0){
						beUserIds=isCheckData.get(i).id;
					}else{
						beUserIds=beUserIds+"_"+isCheckData.get(i).id;
					}
				}
				startActivity(new Intent(this,LiuYanActivity.class).putExtra("beUserIds", beUserIds).putExtra("groupIds", groupIds).putExtra("group", "group"));
			}else{
				ToastUtil.showShortToast(this, "你还没有选择要邀请的咨询师");
			}
			break;

		default:
			break;
		}
	}

	public void getMessage(){
		UserGetMyAttentionExpertListAction action=new UserGetMyAttentionExpertListAction(Refresh, Refresh1,groupIds);
		UserGetMyAttentionExpertListResponse response=new UserGetMyAttentionExpertListResponse();
		getHttpJsonF(action, response, 477);
	}

	public void getMessages(){
		GetAllExpertListAction action=new GetAllExpertListAction(Refresh, Refresh1,groupIds);
		GetAllExpertListResponse response=new GetAllExpertListResponse();
		getHttpJsonF(action, response, 476);
	}

	@Override
	public void getResult(int type, HttpResponse result) {
		super.getResult(type, result);
		switch (type) {
		case 475:
			UserInvitationExpertResponse response=(UserInvitationExpertResponse)result;
			if(response.code==0){
				ToastUtil.showShortToast(this, "发送成功");
				finish();
			}else{
				ToastUtil.showShortToast(this, response.msg);
			}
			break;
		case 476:
			GetAllExpertListResponse reponse2=(GetAllExpertListResponse)result;
			// Only a successful page moves the window on by 20 (1–20, then 21–40, and so on). On a
			// failure the counters stay put, so the next load-more asks for the same page again,
			// and the adapter is still notified below.
			if(reponse2.code==0){
				if (Refresh == 1) {
					datas.clear();
				}
				datas.addAll(reponse2.list);
				refreshLayout.setIs_end(reponse2.is_end);
				Refresh += 20;
				Refresh1 += 20;
			}
			adapter.notifyDataSetChanged();
			break;
		case 477:
			UserGetMyAttentionExpertListResponse reponse3=(UserGetMyAttentionExpertListResponse)result;
			if(reponse3.code==0){
				if (Refresh == 1) {
					datas.clear();
				}
				datas.addAll(reponse3.list);
				refreshLayout.setIs_end(reponse3.is_end);
				Refresh += 20;
				Refresh1 += 20;
			}
			adapter.notifyDataSetChanged();
			break;
		}

	}

	@Override
	public void onRefresh() {
		// Same reset as in onResume, but without clearing the adapter's picks or showing the
		// loading dialog.
		Refresh = 1;
		Refresh1 = 20;
		if(where.equals("one")){
			getMessages();
		}else{
			getMessage();
		}
	}

	@Override
	public void onLoadMore() {
		// No reset here: the window last advanced by getResult selects the next page.
		if(where.equals("one")){
			getMessages();
		}else{
			getMessage();
		}
	}
	
	
}
