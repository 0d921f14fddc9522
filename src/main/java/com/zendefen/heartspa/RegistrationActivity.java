/*
 * Registers a new account by phone number through a chain of tagged requests. Tapping send first
 * asks whether the number is taken (2000). If it is free, and for area code 86 it also has eleven
 * digits and passes Phone.isMobileNO, a 60-second countdown starts, the number is kept in
 * codePhone and an SMS code is requested (321), whose uuid is saved. Typing a 4-character code
 * sends it with that uuid for checking (322), which sets yes. Submitting needs yes, the same
 * number as codePhone, matching passwords of at least 8 characters and the ticked agreement box,
 * and then registers (275). Success stores the credentials and fetches the profile (276) and the
 * IM account (334); the IM reply opens MyDataActivity and closes this screen.
 */
package com.zendefen.heartspa;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.baidu.android.pushservice.PushManager;
import com.zendefen.heartspa.action.GetMyIMAction;
import com.zendefen.heartspa.action.IndividualAction;
import com.zendefen.heartspa.action.IsRegistration;
import com.zendefen.heartspa.action.RegistrationAction;
import com.zendefen.heartspa.action.RegistrationGetAction;
import com.zendefen.heartspa.action.RegistrationSetAction;
import com.zendefen.heartspa.dialog.ResPhoneDiaLog;
import com.zendefen.heartspa.model.Account;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.Phone;
import com.zendefen.heartspa.model.Singin;
import com.zendefen.heartspa.response.GetMyIMResponse;
import com.zendefen.heartspa.response.IndividualResponse;
import com.zendefen.heartspa.response.IsRegistrResponse;
import com.zendefen.heartspa.response.RegistrationGetResponse;
import com.zendefen.heartspa.response.RegistrationResponse;
import com.zendefen.heartspa.response.RegistrationSetResponse;
import com.zendefen.heartspa.util.ToastUtil;

/**
 * 
 * 注册界面
 * 
 */
public class RegistrationActivity extends BaseActivity implements View.OnClickListener, TextWatcher, CompoundButton.OnCheckedChangeListener {
	/**
	 * Static handle to the live instance; set in onCreate and cleared in onDestroy so other
	 * screens can reach it.
	 */
	public static RegistrationActivity activity;

	private EditText Verification, password, pwd1, phone;
	private TextView Registration, send, Agreement;
	public TextView phoneid;
	private EditText et_invitationcode;// 邀请码
	/**
	 * name is re-read from the phone field on every click, so it is the number typed at that
	 * moment. uuid stays empty until a code request succeeds.
	 */
	private String name = "",pwd, uuid = "";
	private TimeCount timeCount;
	/**
	 * Set to true only by a successful code check, and reset whenever a new code is requested, so
	 * a check of an earlier code does not carry over.
	 */
	public boolean yes = false;
	/**
	 * Compared with name at submit time, so changing the number after the code was sent blocks
	 * registration.
	 */
	private String codePhone;// 获取验证码时使用的手机号
	public CheckBox checkBox;
	private boolean isSin = false;
	/**
	 * Passed to the area-code dialog.
	 */
	public int postion = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registration_activity);
		activity = this;
		// Points Account at its preferences before any Account setter runs in getResult.
		Account.preferences = getSharedPreferences("Account", Context.MODE_PRIVATE);
		initView();
		// The countdown runs 60000 ms in 1000 ms ticks; each tick shows whole seconds left.
		timeCount = new TimeCount(60000, 1000);
	}

	public void initView() {
		Verification = (EditText) findViewById(R.id.RegistrationActivity_Verification);
		phone = (EditText) findViewById(R.id.RegistrationActivity_phone);
		pwd1 = (EditText) findViewById(R.id.RegistrationActivity_pwd1);
		password = (EditText) findViewById(R.id.RegistrationActivity_pwd2);
		Registration = (TextView) findViewById(R.id.RegistrationActivity_Registration);
		send = (TextView) findViewById(R.id.Registration_Send);
		checkBox = (CheckBox) findViewById(R.id.RegistrationActivity_checkBox);
		Agreement = (TextView) findViewById(R.id.RegistrationActivity_Agreement);
		phoneid = (TextView) findViewById(R.id.RegistrationActivity_phoneid);
		et_invitationcode = (EditText) findViewById(R.id.et_invitationcode);
		setTitles(getString(R.string.SignInActivity4));
		Registration.setOnClickListener(this);
		send.setOnClickListener(this);
		Agreement.setOnClickListener(this);
		Verification.addTextChangedListener(this);
		phoneid.setOnClickListener(this);
		checkBox.setOnCheckedChangeListener(this);
		Agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		Agreement.getPaint().setAntiAlias(true);
	}

	@Override
	public void back(View view) {
		super.back(view);

	}

	/**
	 * 注册
	 */
	public void getMessage() {
		//注册用户
		RegistrationAction action = new RegistrationAction(name, pwd, name, et_invitationcode.getText().toString());
		RegistrationResponse response = new RegistrationResponse();
		getHttpJsonF(action, response, 275);
	}

	@Override
	public void onClick(View arg0) {
		// Read before the switch so every branch, and the replies that follow, use the number as
		// typed at this click.
		name = phone.getText().toString();

		switch (arg0.getId()) {
		case R.id.RegistrationActivity_phoneid:
			// 选择区号
			ResPhoneDiaLog diaLog = new ResPhoneDiaLog(this, postion, "RegistrationActivity");
			diaLog.show();
			break;

		case R.id.Registration_Send:

			// 获得验证码
			if (name.length() > 0) {
				// Stays disabled until the registration check fails or the countdown finishes,
				// which blocks repeated code requests.
				send.setEnabled(false);
				// 手机号是否已经被注册
				IsRegistration isRegistration = new IsRegistration(name);
				IsRegistrResponse response = new IsRegistrResponse();
				getHttpJsonF(isRegistration, response, 2000);
			} else {
				ToastUtil.showShortToast(this, getResources().getString(R.string.SignInActivity5));
			}

			break;
		case R.id.RegistrationActivity_Registration:
			// 提交注册
			pwd = password.getText().toString();
			String pwd2 = pwd1.getText().toString();
			// Checks run in order: code verified for this very number, non-empty number, equal
			// passwords, length of at least 8, agreement ticked. The first check that fails picks
			// the toast.
			if (yes && name.equals(codePhone)) {
				if (name.length() > 0) {
					if (pwd.equals(pwd2)) {
						if (pwd.length() >= 8) {
							if (checkBox.isChecked()) {
								barDiaLog.setShow(getResources().getString(R.string.RegistrationActivity14));
								getMessage();
							} else {
								ToastUtil.showShortToast(RegistrationActivity.this, getResources().getString(R.string.RegistrationActivity15));
							}
						} else {
							ToastUtil.showShortToast(RegistrationActivity.this, "密码不能少于8位");
						}
					} else {
						ToastUtil.showShortToast(RegistrationActivity.this, getResources().getString(R.string.SignInActivity9));
					}
				} else {
					ToastUtil.showShortToast(RegistrationActivity.this, getResources().getString(R.string.SignInActivity5));
				}
			} else {
				ToastUtil.showShortToast(this, getResources().getString(R.string.RegistrationActivity16));
			}
			break;
		case R.id.RegistrationActivity_Agreement:
			// 服务条款
			setIntent(AgreementActivity.class);
			break;
		}
	}

	@Override
	public void getResult(int type, HttpResponse response) {
		super.getResult(type, response);
		IsRegistrResponse response6 = null;
		String names;
		switch (type) {
		case 2000:
			// 判断手机号码是否被注册
			response6 = (IsRegistrResponse) response;
			if (!response6.is_register) {
				// 获取验证码
				if (phoneid.getText().toString().replace("+", "").equals("86")) {
					names = "com.xlspa.service.mc.SmsService$createCode";
					// For example, a 10-digit number under +86 re-enables send and returns before
					// the countdown starts.
					if (name.length() != 11) {
						send.setEnabled(true);
						ToastUtil.showShortToast(this, "请输入正确的手机号");
						return;
					}
					if (!Phone.isMobileNO(name)) {
						send.setEnabled(true);
						ToastUtil.showShortToast(this, "您输入的手机号不合法");
						return;
					}
				} else {
					names = "com.xlspa.service.mc.SmsService$createWorldCode";
				}
				// The countdown, codePhone and the reset of yes happen only after all checks pass.
				timeCount.start();
				codePhone = name;
				yes = false;
				// The number sent is the area-code digits followed by the local number, e.g. "+86"
				// and name give "86" + name.
				RegistrationGetAction action = new RegistrationGetAction(names, phoneid.getText().toString().replace("+", "") + name, "register", "3");
				RegistrationGetResponse response7 = new RegistrationGetResponse();
				getHttpJsonF(action, response7, 321);
			} else {
				send.setEnabled(true);
				ToastUtil.showShortToast(this, getResources().getString(R.string.RegistrationActivity18));
			}
			break;
		case 321:
			// 获取验证码
			RegistrationGetResponse response2 = (RegistrationGetResponse) response;
			if (response2.code == 0) {
				// uuid ties the later check request to this code; if this request fails, uuid
				// keeps its previous value.
				uuid = response2.uuid;
			}
			break;
		case 322:
			// 校验短信验证码
			RegistrationSetResponse response3 = (RegistrationSetResponse) response;
			if (response3.code == 0) {
				yes = true;
			} else {
				ToastUtil.showShortToast(this, response3.msg);
				yes = false;
			}
			break;
		case 275:
			// 用户注册
			RegistrationResponse response4 = (RegistrationResponse) response;
			if (response4.code == 0) {
				// Credentials are saved to Account and mirrored in Datas. The profile and IM
				// requests are then issued back to back without waiting on each other.
				Account.setName(name);
				Account.setPwd(pwd);
				Account.setAuth_id(response4.auth_id);
				Datas.auth_id = response4.auth_id;
				Datas.username = name;
				// 获取我的详细信息
				IndividualAction action = new IndividualAction(name);
				IndividualResponse response1 = new IndividualResponse();
				getHttpJsonF(action, response1, 276);
				getMyIM();
			} else {
				ToastUtil.showShortToast(this, response4.msg);
				barDiaLog.dismiss();
			}
			break;
		case 276:
			// 获得我的信息
			IndividualResponse response5 = (IndividualResponse) response;
			if (response5.code == 0) {
				if (MyActivity.activity != null) {
					MyActivity.activity.adapter.notifyDataSetChanged();
				}

				if (MainActivity.activity != null) {
					// Restores MainActivity's tab from its x field; only values 0 to 3 select a
					// tab.
					if (MainActivity.activity.x == 0) {
						MainActivity.activity.tabHost.setCurrentTab(0);
					} else if (MainActivity.activity.x == 1) {
						MainActivity.activity.tabHost.setCurrentTab(1);
					} else if (MainActivity.activity.x == 2) {
						MainActivity.activity.tabHost.setCurrentTab(2);
					} else if (MainActivity.activity.x == 3) {
						MainActivity.activity.tabHost.setCurrentTab(3);
					}
				}

			}
			break;
		case 334:// 获得IM账号密码
			GetMyIMResponse myIMResponse = (GetMyIMResponse) response;

			if (myIMResponse.code == 0) {
				// Setup completes only once the IM account arrives: it marks the account
				// registered, starts push work, logs into IM with the returned credentials and
				// opens MyDataActivity.
				Account.setRegistered(true);
				PushManager.startWork(this, 0, Datas.BAIDUPUSH);
				Singin singin = new Singin();
				singin.setLogin(myIMResponse.username, myIMResponse.pwd);
				setIntent(MyDataActivity.class);

				// Closes the sign-in screen if it is still open, so finishing here leaves neither
				// entry screen behind.
				if (SignInActivity.activity != null) {
					SignInActivity.activity.finish();
				}
				finish();
			} else {
				ToastUtil.showShortToast(this, myIMResponse.msg);
			}
			break;
		}
	}

	// 获取验证码倒计时
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			send.setText(getResources().getString(R.string.RegistrationActivity12));
			send.setEnabled(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// For example, 42000 ms left shows 42 followed by the suffix string.
			send.setText(millisUntilFinished / 1000 + getResources().getString(R.string.RegistrationActivity17));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Acts only on request code 0 with result -1, which is RESULT_OK.
		if (0 == requestCode && -1 == resultCode) {
			MainActivity.activity.tabHost.setCurrentTab(3);
			MainActivity.activity.sendImgText(1);
			SignInActivity.activity.finish();
			setIntent(MyDataActivity.class);
			finish();
		}
	}

	private void getMyIM() {
		//获取我的IM密码
		GetMyIMAction action = new GetMyIMAction();
		GetMyIMResponse response = new GetMyIMResponse();
		getHttpJsonF(action, response, 334);
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		String names = arg0.toString();
		// The check fires whenever the text is exactly 4 characters, including after a fifth
		// character is deleted; other lengths never send it.
		if (names.length() == 4) {
			// 校验短信验证码
			RegistrationSetAction action = new RegistrationSetAction(names, uuid);
			RegistrationSetResponse response = new RegistrationSetResponse();
			getHttpJsonF(action, response, 322);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	protected void onDestroy() {
		// Cancels the timer before teardown so onTick and onFinish do not touch this screen's
		// views afterwards.
		timeCount.cancel();
		super.onDestroy();
		activity = null;
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		checkBox.isChecked();
	}

}
