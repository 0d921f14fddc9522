/*
 * First step of the change-password flow: it shows the signed-in user's number, lets the user pick
 * a country code through a dialog and asks for an SMS code (request 321). On success it opens
 * AccountPasswordMessageActivity with the returned uuid, the number and the country code text. The
 * static activity field exposes the live screen to other code and is cleared in onDestroy.
 */
package com.zendefen.heartspa.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.RegistrationGetAction;
import com.zendefen.heartspa.dialog.ResPhoneDiaLog;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.response.RegistrationGetResponse;
import com.zendefen.heartspa.util.ToastUtil;

public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout account_change_password;
	/**
	 * Set in onCreate and cleared to null in onDestroy.
	 */
	public static AccountSecurityActivity activity;
	/**
	 * Passed to ResPhoneDiaLog as the selected entry; this class never changes it.
	 */
	public int postion;
	public TextView phoneid;
	public TextView where;
	private TextView phone;
	String names;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_security_activity);
		setTitles("验证手机");
		activity = this;
		init();
	}
	
	private void init() {

		account_change_password = (LinearLayout) findViewById(R.id.account_change_password);
		phone = (TextView) findViewById(R.id.AccountSecurityActivity_phone);
		where = (TextView) findViewById(R.id.account_change_password_where);
		phoneid = (TextView) findViewById(R.id.account_change_password_phoneid);
		
		// Appending "" turns a null username into the text "null".
		phone.setText(Datas.username+"");
		account_change_password.setOnClickListener(this);
		phoneid.setOnClickListener(this);
	}
	
	@Override
	public void back(View v) {
		super.back(v);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//修改密码
		case R.id.account_change_password:
			// The '+' is stripped before comparing, so "+86" and "86" both pick the domestic SMS
			// method; the number sent is the code followed by Datas.username, so +86 and 1234 give
			// 861234.
			if("86".equals(phoneid.getText().toString().replace("+", ""))){
				names = "com.xlspa.service.mc.SmsService$createCode";
			}else{
				names = "com.xlspa.service.mc.SmsService$createWorldCode";
			}
			
			// 获取短信验证码
			RegistrationGetAction registrationGetAction = new RegistrationGetAction(
					names, phoneid.getText().toString().replace("+", "")+Datas.username+"", "4", "4");
			RegistrationGetResponse registrationGetResponse = new RegistrationGetResponse();
			getHttpJsonF(registrationGetAction, registrationGetResponse, 321);
			break;
		case R.id.account_change_password_phoneid:
			// The string argument names this screen as the dialog's caller.
			ResPhoneDiaLog diaLog= new ResPhoneDiaLog(AccountSecurityActivity.this, postion,"AccountSecurityActivity");
			diaLog.show();
			break;
		}
	}
	
	@Override
	public void getResult(int reqstCode,
			HttpResponse response) {
		super.getResult(reqstCode, response);
		switch (reqstCode) {
		case 321:
			RegistrationGetResponse registrationGetResponse = (RegistrationGetResponse) response;
			if (registrationGetResponse.code == 0) {
				Intent intent = new Intent(AccountSecurityActivity.this, AccountPasswordMessageActivity.class);
				intent.putExtra("uuid", registrationGetResponse.uuid);
				intent.putExtra("phones", Datas.username);
				// The country code is passed as shown, with any '+', while the number is
				// Datas.username alone.
				intent.putExtra("phoneid", phoneid.getText().toString());
				startActivity(intent);
			} else {
				ToastUtil.showShortToast(this, registrationGetResponse.msg);
			}
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		activity = null;
	}
}
