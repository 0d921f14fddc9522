/*
 * Collects a message and sends one invitation request for the ids chosen on the previous screen.
 * The intent supplies group, groupIds and beUserIds. A group value of "group" sends an expert
 * invitation as request 475, and any other value sends a user invitation as request 474. On code
 * 0, getResult shows a success toast and closes the screen. Otherwise it shows the server's msg
 * and stays open so the user can send again.
 */
package com.zendefen.heartspa.circle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.circle.action.UserInvitationExpertAction;
import com.zendefen.heartspa.circle.action.UserInvitationUserAction;
import com.zendefen.heartspa.circle.response.UserInvitationExpertResponse;
import com.zendefen.heartspa.circle.response.UserInvitationUserResponse;
import com.zendefen.heartspa.util.ToastUtil;

/**
 * 邀请用户
 *
 */
public class LiuYanActivity extends BaseActivity implements View.OnClickListener {
	private EditText et_content;
	private TextView yes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_liuyan);
		setTitles("留言");
		et_content=(EditText)findViewById(R.id.et_content);
		yes=(TextView)findViewById(R.id.album_bjtext);
		yes.setOnClickListener(this);
		yes.setVisibility(View.VISIBLE);
		yes.setText("完成");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.album_bjtext:
			String content=et_content.getText().toString();
			// The group extra must be set, since equals is called on it; the message is sent as
			// typed, even when empty.
			if(getIntent().getStringExtra("group").equals("group")){
				UserInvitationExpert(getIntent().getStringExtra("groupIds"),content, getIntent().getStringExtra("beUserIds"));
			}else{
				UserInvitationUser(getIntent().getStringExtra("groupIds"),content, getIntent().getStringExtra("beUserIds"));
			}
			break;

		default:
			break;
		}
	}
	public void UserInvitationExpert(String groupIds,String message,String beUserIds){//邀请咨询师
		UserInvitationExpertAction action=new UserInvitationExpertAction(groupIds, message, "", beUserIds);
		UserInvitationExpertResponse response=new UserInvitationExpertResponse();
		// The request id 475 routes the reply to the matching case in getResult.
		getHttpJsonF(action, response, 475);
	}
	public void UserInvitationUser(String groupIds,String message,String beUserIds){//邀请用户
		UserInvitationUserAction action=new UserInvitationUserAction(groupIds, message, "", beUserIds);
		UserInvitationUserResponse response=new UserInvitationUserResponse();
		getHttpJsonF(action, response, 474);
	}
	@Override
	public void getResult(int type, HttpResponse result) {
		super.getResult(type, result);
		switch (type) {
		// Both cases behave the same and differ only in the response type they cast to, which must
		// match the request id the call was made with.
		case 474:
			UserInvitationUserResponse response=(UserInvitationUserResponse)result;
			if(response.code==0){
				ToastUtil.showShortToast(this, "发送成功");
				finish();
			}else{
				ToastUtil.showShortToast(this, response.msg);
			}
			break;
			case 475:
			UserInvitationExpertResponse reponse2=(UserInvitationExpertResponse)result;
			if(reponse2.code==0){
				ToastUtil.showShortToast(this, "发送成功");
				finish();
			}else{
				ToastUtil.showShortToast(this, reponse2.msg);
			}
			break;
		}

	}

}
