/*
 * Lets the user change their password. The confirm button checks the two new entries locally, then
 * sends the user name, the new password and the old one as an UpdateUserPwdAction tagged 437.
 * getResult matches that tag and, on code 0, stores the new password in Account and closes the
 * screen.
 */
package com.zendefen.heartspa.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.model.Account;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.action.UpdateUserPwdAction;
import com.zendefen.heartspa.my.response.UpdateUserPwdResponse;
import com.zendefen.heartspa.util.ToastUtil;

public class ChangePasswordActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText pwd, newpwd1, newpwd2;
	private TextView yes;
	/**
	 * Kept as a field so getResult can save the exact value that was sent.
	 */
	private String npwd1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		setTitles("密码修改");
		pwd = (EditText) findViewById(R.id.activity_change_password_pwd);
		newpwd1 = (EditText) findViewById(R.id.activity_change_password_newpwd1);
		newpwd2 = (EditText) findViewById(R.id.activity_change_password_newpwd2);

		yes = (TextView) findViewById(R.id.activity_change_password_yes);
		yes.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_change_password_yes:
			String pw = pwd.getText().toString().trim();
			npwd1 = newpwd1.getText().toString().trim();
			String npwd2 = newpwd2.getText().toString().trim();
			// Both new entries must be at least 8 characters after trimming: "1234567" fails and
			// "12345678" passes. The length check runs before the match check, so short,
			// mismatched entries get the length message.
			if (npwd1.length() > 7 && npwd2.length() > 7) {
				if (npwd1.equals(npwd2)) {
					UpdateUserPwdAction action = new UpdateUserPwdAction(
							Datas.username, npwd1, pw);
					UpdateUserPwdResponse response = new UpdateUserPwdResponse();
					getHttpJsonF(action, response, 437);
				} else {
					ToastUtil.showShortToast(this, "两次密码不一致");
				}
			} else {
				ToastUtil.showShortToast(this, "密码长度不能小于8个字符长度");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void getResult(int type, HttpResponse r) {
		super.getResult(type, r);
		switch (type) {
		case 437:
			UpdateUserPwdResponse response = (UpdateUserPwdResponse) r;
			// The server's message is shown whether or not the change succeeded; only code 0
			// updates the stored password and finishes.
			if (response.code == 0) {
				Account.setPwd(npwd1);
				finish();
			}
			ToastUtil.showShortToast(this, response.msg);
			break;

		default:
			break;
		}

	}
}
