/*
 * First step of password recovery. The user enters a phone number and a country code, the number
 * is checked locally, the server is asked whether it is registered, and then a verification code
 * is requested. When that succeeds, AccountPasswordMessageActivity opens with the returned uuid.
 * Each request goes through getHttpJsonF with a type number, and getResult dispatches on it: 2000
 * for the registration check and then 321 for the code request, so each reply starts the next
 * step. The names, phones and phoneId fields carry values from the click to these callbacks, and
 * the static activity field lets a later screen finish this one.
 */
package com.zendefen.heartspa;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.action.IsRegistration;
import com.zendefen.heartspa.action.RegistrationGetAction;
import com.zendefen.heartspa.dialog.ResPhoneDiaLog;
import com.zendefen.heartspa.model.Phone;
import com.zendefen.heartspa.my.activity.AccountPasswordMessageActivity;
import com.zendefen.heartspa.response.IsRegistrResponse;
import com.zendefen.heartspa.response.RegistrationGetResponse;
import com.zendefen.heartspa.util.ToastUtil;

/**
 * 第一次输入修改密码
 */
public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

	private TextView next;
	private EditText phone;
	public TextView phoneid, where;
	// 国家范围的选择
	public int postion = 0;
	public LinearLayout lin;
	String phoneId = "";
	public static ForgetPwdActivity activity ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.for_getpwd_activity);
		activity = this ;
		setTitles("忘记密码");
		initView();
	}

	public void initView() {
		next = (TextView) findViewById(R.id.ForgetPwdActivity_next);
		phone = (EditText) findViewById(R.id.ForgetPwdActivity_phone);
		phoneid = (TextView) findViewById(R.id.ForgetPwdActivity);
		where = (TextView) findViewById(R.id.ForgetPwdActivity_where);
		lin = (LinearLayout) findViewById(R.id.ForgetPwdActivity_lin);
		next.setOnClickListener(this);
		next.setVisibility(View.VISIBLE);
		phoneid.setOnClickListener(this);
		lin.setOnClickListener(this);
	}

	@Override
	public void back(View view) {
		super.back(view) ;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ForgetPwdActivity:
		case R.id.ForgetPwdActivity_lin:
			ResPhoneDiaLog diaLog = new ResPhoneDiaLog(ForgetPwdActivity.this, postion, "ForgetPwdActivity");
			diaLog.show();
			break;
		case R.id.ForgetPwdActivity_next:
			phones = phone.getText().toString();
			// The leading + is stripped, so "+86" becomes "86" for the country check.
			phoneId = phoneid.getText().toString().replace("+", "");
			if (phones.length() > 0) {
				// For 86 the number must have 11 digits and pass Phone.isMobileNO, and the service
				// name is createCode; other codes skip both checks and use createWorldCode.
				if (phoneId.equals("86")) {
					names = "com.xlspa.service.mc.SmsService$createCode";
					if (phones.length() != 11) {
						ToastUtil.showShortToast(ForgetPwdActivity.this, "请输入正确的手机号");
						return;
					}
					if (Phone.isMobileNO(phones) == false) {
						ToastUtil.showShortToast(ForgetPwdActivity.this, "您输入的手机号不合法");
						return;
					}
				} else {
					names = "com.xlspa.service.mc.SmsService$createWorldCode";
				}

				IsRegistration isRegistration = new IsRegistration(phones);
				IsRegistrResponse response = new IsRegistrResponse();
				getHttpJsonF(isRegistration, response, 2000);
			} else {
				ToastUtil.showShortToast(ForgetPwdActivity.this, "请输入正确的手机号");
			}
			break;
		}
	}

	String names;
	private String phones;

	@Override
	public void getResult(int type, HttpResponse result) {
		super.getResult(type, result);
		switch (type) {
		case 2000:
			// 检测该用户是否注册过
			IsRegistrResponse isRegisterResponse = (IsRegistrResponse) result;
			// An unregistered number stops here with a toast, and no code is requested.
			if (!isRegisterResponse.is_register) { // 没有注册的话
				ToastUtil.showShortToast(ForgetPwdActivity.this, "该手机号没有注册!");
				return;
			}
			// The country code is joined directly to the number; for example, 86 and 12345678901
			// give 8612345678901.
			RegistrationGetAction getAction = new RegistrationGetAction(names,
					phoneid.getText().toString().replace("+", "") + phones, "4",
					"4");
			RegistrationGetResponse getResponse = new RegistrationGetResponse();
			getHttpJsonF(getAction, getResponse, 321);
			break;
		case 321:
			RegistrationGetResponse response = (RegistrationGetResponse) result;
			// Only code 0 moves on, and the uuid, number and country code are handed over as
			// extras; any other code shows the server message.
			if (response.code == 0) {
				Intent intent = new Intent(ForgetPwdActivity.this,
						AccountPasswordMessageActivity.class);
				intent.putExtra("uuid", response.uuid);
				intent.putExtra("phones", phones);
				intent.putExtra("phoneid", phoneId);
				startActivity(intent);
			} else {
				ToastUtil.showShortToast(ForgetPwdActivity.this, response.msg);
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
