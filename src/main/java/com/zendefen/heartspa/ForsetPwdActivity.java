/*
 * Second step of password recovery, where the user types a verification code and a new password
 * twice. When the code field holds exactly four characters, afterTextChanged sends the code with
 * the uuid from the Intent as request 322, and the reply sets codeVerified. Tapping confirm sends
 * request 323 with the number and the password only when codeVerified is true and both entries
 * match with at least six characters. On success this screen finishes, and so does
 * ForgetPwdActivity.
 */
package com.zendefen.heartspa;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.action.ForsetPwdAction;
import com.zendefen.heartspa.action.RegistrationSetAction;
import com.zendefen.heartspa.response.ForsetPwdResponse;
import com.zendefen.heartspa.response.RegistrationSetResponse;
import com.zendefen.heartspa.util.ToastUtil;

/**
 * 第二次设置修改密码
 */
public class ForsetPwdActivity extends BaseActivity implements View.OnClickListener,
		TextWatcher {
	private TextView yes;
	private EditText pwd2, pwd1;
	private EditText codeInput; // 验证码输入框
	/**
	 * Becomes false again whenever a later four-character code is rejected.
	 */
	private boolean codeVerified = false; // 是否通过验证
	private String uuid;
	private String phones;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.for_setpwd_activity);
		setTitles("忘记密码");
		initView();
	}

	
	public void initView() {
		yes = (TextView) findViewById(R.id.ForsetPwdActivity_yes);
		pwd2 = (EditText) findViewById(R.id.ForsetPwdActivity_pwd2);
		pwd1 = (EditText) findViewById(R.id.ForsetPwdActivity_pwd1);
		codeInput = (EditText) findViewById(R.id.ForsetPwdActivity_v);
		yes.setOnClickListener(this);
		codeInput.addTextChangedListener(this);
		uuid = getIntent().getStringExtra("uuid");
		phones = getIntent().getStringExtra("phones");
	}

	@Override
	public void back(View view) {
		super.back(view) ;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ForsetPwdActivity_yes:
			String pwd2s = pwd2.getText().toString();
			String pwd1s = pwd1.getText().toString();
			if (codeVerified) {
				if (pwd2s.equals(pwd1s) && pwd2s.length() >= 6) {
					ForsetPwdAction action = new ForsetPwdAction(phones, pwd2s);
					ForsetPwdResponse response = new ForsetPwdResponse();
					getHttpJsonF(action, response, 323);
				} else {
					ToastUtil.showShortToast(ForsetPwdActivity.this,
							getResources().getString(R.string.SignInActivity6));
				}
			} else {
				ToastUtil.showShortToast(ForsetPwdActivity.this, "请输入正确的验证码");
			}
			break;
		}
	}

	@Override
	public void getResult(int type, HttpResponse result) {
		super.getResult(type, result);
		switch (type) {
		case 322:
			// 验证码是否正确
			RegistrationSetResponse response = (RegistrationSetResponse) result;
			if (response.code == 0) {
				codeVerified = true;
			} else {
				ToastUtil.showShortToast(ForsetPwdActivity.this, response.msg);
				codeVerified = false;
			}
			break;
		case 323:
			ForsetPwdResponse forsetPwdResponse = (ForsetPwdResponse) result;
			if (forsetPwdResponse.code == 0) {
				// ForgetPwdActivity.activity is set to null when that screen is destroyed, so it
				// is checked before finishing it.
				if (ForgetPwdActivity.activity != null) {
					ForgetPwdActivity.activity.finish();
				}
				finish();
			}
			// The server message is shown whether or not the change succeeded.
			ToastUtil.showShortToast(ForsetPwdActivity.this,
					forsetPwdResponse.msg);
			break;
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
	public void afterTextChanged(Editable s) {
		String str = s.toString();
		// Only exactly four characters start a check. Typing a fifth or deleting one sends
		// nothing, and every return to four characters sends a new request.
		if(str.length()==4){
		RegistrationSetAction action = new RegistrationSetAction(str, uuid);
		RegistrationSetResponse response = new RegistrationSetResponse();
		getHttpJsonF(action, response, 322);
		}
	}
}
