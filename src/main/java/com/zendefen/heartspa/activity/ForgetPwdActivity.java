/*
 * First step of the password reset. When the phone field holds exactly 11 characters, it sends a
 * RegistrationGetAction request (type 320). A reply with code 0 opens
 * AccountPasswordMessageActivity, passing the returned uuid and the phone number, and any other
 * reply shows the server message. The static activity field exposes the live instance so
 * ForsetPwdActivity can finish it after a successful reset, and onDestroy clears it.
 */
package com.zendefen.heartspa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.RegistrationGetAction;
import com.zendefen.heartspa.my.activity.AccountPasswordMessageActivity;
import com.zendefen.heartspa.net.Request;
import com.zendefen.heartspa.response.RegistrationGetResponse;

/**
 * 从新设置密码
 * */
public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener{
	private EditText phone;
	private TextView next;
	public static ForgetPwdActivity activity;
	private String phones;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.for_getpwd_activity);
		activity=this;
		setTitles("忘记密码");
		initView();
	}
	public void initView(){
		next=(TextView) findViewById(R.id.ForgetPwdActivity_next);
		phone=(EditText) findViewById(R.id.ForgetPwdActivity_phone);
		next.setOnClickListener(this);
	}
	@Override
	public void back(View v) {
		super.back(v);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.ForgetPwdActivity_next:
			phones=phone.getText().toString();
			// Length is the only check. Any 11 characters are sent, while 10 or 12 characters only
			// show the toast.
			if(phones.length()==11){
				RegistrationGetAction getAction=new RegistrationGetAction(phones, "4", "4");
				RegistrationGetResponse getResponse=new RegistrationGetResponse();
				Request request=new Request(getAction, getResponse, 320);
				netManager.excute(request, this, this);
			}else{
				Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
	@Override
	public void getResult(Request request) {
		// The super call dismisses the progress dialog before the reply is handled.
		super.getResult(request);
		switch (request.getType()) {
		case 320:
			RegistrationGetResponse getResponse=(RegistrationGetResponse) request.getResponse();			 
			if(getResponse.code==0){
				Intent intent=new Intent(ForgetPwdActivity.this,AccountPasswordMessageActivity.class);
				intent.putExtra("uuid", getResponse.uuid);
				// phones was captured when Next was clicked, so the number passed on is the one
				// that was sent, even if the field changed afterwards.
				intent.putExtra("phones", phones);
				startActivity(intent);
			}else{
				Toast.makeText(this, getResponse.msg, Toast.LENGTH_SHORT).show();
			}
			break;
		}
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		activity=null;
	}
}
