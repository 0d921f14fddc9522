/*
 * Second step of the change-password flow, where the user enters the SMS code and the new password
 * twice. Typing a 4-character code starts a verification (request 322) with x set to 1; pressing
 * submit verifies again with x set to 2, and only that successful 322 reply sends the password
 * change (323). The resend button asks for a new code (321) and stays locked by a 60-second
 * TimeCount. A successful 323 stores the password, fills the sign-in fields and closes this screen
 * and the forgot-password screen.
 */
package com.zendefen.heartspa.my.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.ForgetPwdActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.SignInActivity;
import com.zendefen.heartspa.action.ForsetPwdAction;
import com.zendefen.heartspa.action.RegistrationGetAction;
import com.zendefen.heartspa.action.RegistrationSetAction;
import com.zendefen.heartspa.model.Account;
import com.zendefen.heartspa.response.ForsetPwdResponse;
import com.zendefen.heartspa.response.RegistrationGetResponse;
import com.zendefen.heartspa.response.RegistrationSetResponse;
import com.zendefen.heartspa.util.ToastUtil;

public class AccountPasswordMessageActivity extends BaseActivity implements View.OnClickListener,TextWatcher{

	private EditText editText;
	private Button button;
	private TextView tes;
	/**
	 * Records what started the last verification: 1 for the automatic check while typing, 2 for
	 * submit.
	 */
	private int x;
	private TextView tijiao;
	private EditText pwd1;
	private EditText pwd2;
	/**
	 * Captured on submit and reused both to build the change request and to store the password
	 * once it succeeds.
	 */
	private String pwd;

	private TimeCount timeCount;
	/**
	 * Token for the current code; it comes from the intent and is replaced after each successful
	 * resend.
	 */
	private String uuid;
	private String phones;
	private String phoneid;
	/**
	 * Set from the last 322 reply; submit is refused until a verification has succeeded.
	 */
	private boolean codeVerified = false;//创建此标记位判断验证码是否验证通过

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_message_activity);
		setTitles(getString(R.string.MyActivity11));
		Account.preferences = getSharedPreferences("Account", 0);
		
		editText = (EditText) findViewById(R.id.AccountPasswordMessageActivity_phones);
		button = (Button) findViewById(R.id.AccountPasswordMessageActivity_buttons);
		tes = (TextView) findViewById(R.id.AccountPasswordMessageActivity_te);
		tijiao = (TextView) findViewById(R.id.AccountPasswordMessageActivity_tijiao);
		pwd1 = (EditText) findViewById(R.id.AccountPasswordMessageActivity_pwd1);
		pwd2 = (EditText) findViewById(R.id.AccountPasswordMessageActivity_pwd2);
		 
		editText.addTextChangedListener(this);
		button.setOnClickListener(this);
		tijiao.setOnClickListener(this);
		
		uuid = getIntent().getStringExtra("uuid");
		phones = getIntent().getStringExtra("phones");
		phoneid = getIntent().getStringExtra("phoneid");
		// The intent supplies the uuid of the code already sent, the number without country code,
		// and the country code.
		tes.setText("验证码已发送到"+phones+",请注意查收");
		// 总共60秒，每秒钟更新一次
		timeCount = new TimeCount(60000, 1000);
		setTitles("修改密码");
		//进入此页面验证码要等60秒
		timeCount.start();
		// The previous screen has just sent a code, so resend stays disabled until the 60-second
		// countdown ends.
		button.setEnabled(false);
	}

	@Override
	public void onClick(View v) {
		String names = null;
		switch (v.getId()) {
		case R.id.AccountPasswordMessageActivity_buttons:
			button.setEnabled(false);
			// Country code "86" picks the domestic SMS method and any other value the
			// international one; the number sent is the code followed by the local number, so 86
			// and 1234 give 861234.
			if(phoneid.equals("86")){
				names = "com.xlspa.service.mc.SmsService$createCode";
			}else{
				names = "com.xlspa.service.mc.SmsService$createWorldCode";
			}
			// 获取短信验证码
			RegistrationGetAction registrationGetAction = new RegistrationGetAction(
				names,phoneid + phones, "4", "4");
			RegistrationGetResponse registrationGetResponse = new RegistrationGetResponse();
			getHttpJsonF(registrationGetAction, registrationGetResponse, 321);
			break;
		case R.id.AccountPasswordMessageActivity_tijiao:
			pwd = pwd2.getText().toString();
			String pwds = pwd1.getText().toString();
			//验证码是否验证过
			if (codeVerified) {
				// The two entries must match exactly and then be at least 8 characters long.
				if (pwd.equals(pwds)) {
					if(pwd.length() >= 8){
						// x = 2 makes the 322 reply to this re-check go on to send the password
						// change.
						x = 2;
							setUuid(editText.getText().toString().trim());
					}else{
						ToastUtil.showShortToast(this, "密码不能少于8位");
					}
				} else {
					ToastUtil.showShortToast(this,"两次密码不一致");
				}
			} else {
				ToastUtil.showShortToast(this,"请输入正确的验证码");
			}
			break;
		}
	}

	@Override
	public void getResult(int reqstCode, HttpResponse response) {
		super.getResult(reqstCode, response);
		switch (reqstCode) {
		// 获取短信验证码
		case 321:
			RegistrationGetResponse registrationGetResponse = (RegistrationGetResponse) response;
			// The notice is shown and the 60-second lock restarted whatever the reply code; only a
			// success replaces uuid.
			tes.setText("验证码已发送" + phones + ",请注意查收");
			//获取验证码后等60秒
			timeCount.start();
			if (registrationGetResponse.code == 0) {
				uuid = registrationGetResponse.uuid;
			} else {
				ToastUtil.showShortToast(this, registrationGetResponse.msg);
			}
			break;
		// 验证验证码
		case 322:
			RegistrationSetResponse registrationSetResponse = (RegistrationSetResponse) response;
			if (registrationSetResponse.code == 0) {
				// Only a submit-triggered check changes the password; a check started by typing
				// just sets codeVerified.
				if(x==2){
					ForsetPwdAction setPwdActionr = new ForsetPwdAction(phones, pwd);
					ForsetPwdResponse forsetPwdResponse = new ForsetPwdResponse();
					getHttpJsonF(setPwdActionr, forsetPwdResponse, 323);
				}
				codeVerified = true;
			} else {
				ToastUtil.showShortToast(this, registrationSetResponse.msg);
				// A failed check clears the flag, so submit is refused until a later check
				// succeeds.
				codeVerified = false;
			}
			break;
		case 323:
			ForsetPwdResponse response2 = (ForsetPwdResponse) response;
			if (response2.code == 0) {
				Account.setPwd(pwd);
				// When reached from the forgot-password screen, the sign-in screen gets the number
				// and new password, and the forgot-password screen is closed too.
				if(ForgetPwdActivity.activity != null){
					if(SignInActivity.activity != null){
						SignInActivity.activity.username.setText(phones);
						SignInActivity.activity.password.setText(pwd);
					}
					ForgetPwdActivity.activity.finish();
				}
				finish();
			}
			ToastUtil.showShortToast(this, response2.msg);
			break;
		}
	}

	/**
	 * 验证码判断
	 * @param s 验证码输入框内容
	 */
	void setUuid(String s) {
		// Pairs the entered code with the latest uuid, from the intent or from a successful
		// resend.
		RegistrationSetAction setAction = new RegistrationSetAction(s, uuid);
		RegistrationSetResponse setResponse = new RegistrationSetResponse();
		getHttpJsonF(setAction, setResponse, 322);
	}

	@Override
	public void afterTextChanged(Editable s) {
		String yanzhengma = s.toString();
		// Verifies as soon as exactly four characters are present, so deleting from five back to
		// four checks again.
		if (yanzhengma.length() == 4) {
			x=1;
			setUuid(yanzhengma);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	protected void onDestroy() {
		// Cancelling stops onTick and onFinish from touching the button after the screen is gone.
		if (timeCount != null) {
			timeCount.cancel();
		}
		super.onDestroy();
	}

	/* 定义一个倒计时的内部类 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			button.setText("重新获取验证码");
			button.setEnabled(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Integer division shows whole seconds, so 59400 ms left shows 59.
			button.setText(millisUntilFinished / 1000 + "秒后可重新获取");
		}
	}
}
