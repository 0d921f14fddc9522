/*
 * Login screen. It checks the username and password fields and posts them (tag 274). On success it
 * saves the credentials and auth id in Account and Datas, prods each other screen whose static
 * instance is live, then requests chat login details (tag 334). That second reply starts Baidu
 * push, logs in to chat through Singin and closes the screen. The ids extra names the screen that
 * sent the user here; it decides which screen is refreshed, or which MainActivity tab is checked,
 * after a login or a back press.
 */
package com.zendefen.heartspa;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.baidu.android.pushservice.PushManager;
import com.zendefen.heartspa.action.GetMyIMAction;
import com.zendefen.heartspa.action.SignInAction;
import com.zendefen.heartspa.experts.activity.ExpertsCaseActivity;
import com.zendefen.heartspa.experts.activity.ProblemActivity;
import com.zendefen.heartspa.fragment.TeacherFragment;
import com.zendefen.heartspa.fragment.TucaoFragment;
import com.zendefen.heartspa.model.Account;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.Singin;
import com.zendefen.heartspa.response.GetMyIMResponse;
import com.zendefen.heartspa.response.SignInResponse;
import com.zendefen.heartspa.util.ToastUtil;

public class SignInActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView SignIn, Registration, Forget;
	public EditText username, password;
	private String name, pwd, ids;
	/**
	 * Holds the live instance so other screens can reach it; set in onCreate and cleared in
	 * onDestroy.
	 */
	public static SignInActivity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signin_activity);
		activity = this;
		// Assigned before initView so that Account.getUserName and getUserPwd read the right
		// preferences file.
		Account.preferences = getSharedPreferences("Account",
				MODE_PRIVATE);
		initView();
	}

	// 初始化查询控件
	public void initView() {
		SignIn = (TextView) findViewById(R.id.SignInActivity_signIn);
		Registration = (TextView) findViewById(R.id.SignInActivity_Registration);
		Forget = (TextView) findViewById(R.id.SignInActivity_Forget);
		username = (EditText) findViewById(R.id.SignInActivity_username);
		password = (EditText) findViewById(R.id.SignInActivity_passwrod);
		SignIn.setOnClickListener(this);
		Registration.setOnClickListener(this);
		Forget.setOnClickListener(this);
		// May be null when the caller added no "ids" extra; each later use checks for null first.
		ids = getIntent().getStringExtra("ids");
		// Fills both fields only when a saved username exists, so the saved password is never
		// shown without its username.
		if (!Account.getUserName().equals("")) {
			username.setText(Account.getUserName());
			password.setText(Account.getUserPwd());
		}
	}

	private void getMyIM() {
		GetMyIMAction action = new GetMyIMAction();
		GetMyIMResponse response = new GetMyIMResponse();
		getHttpJsonF(action, response, 334);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.SignInActivity_signIn:
			// The username is trimmed but the password is not, so leading or trailing spaces in a
			// password are sent as typed.
			name = username.getText().toString().trim();
			pwd = password.getText().toString();
			// Empty username shows SignInActivity5 and empty password shows SignInActivity6. Only
			// when both are non-empty are the dialog shown and request 274 sent.
			if (!name.equals("")) {
				if (!pwd.equals("")) {
					barDiaLog.setShow(getString(R.string.SignInActivity8));
					SignInAction action = new SignInAction(name, pwd);
					SignInResponse response = new SignInResponse();
					getHttpJsonF(action, response, 274);
				} else {
					ToastUtil.showShortToast(SignInActivity.this,
							getString(R.string.SignInActivity6));
				}
			} else {
				ToastUtil.showShortToast(SignInActivity.this,
						getString(R.string.SignInActivity5));
			}
			break;
		case R.id.SignInActivity_Forget:
			setIntent(ForgetPwdActivity.class);
			break;
		case R.id.SignInActivity_Registration:
			setIntent(RegistrationActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	public void getResult(int requestCode, HttpResponse httpResponse) {
		super.getResult(requestCode, httpResponse);
		SignInResponse response;
		switch (requestCode) {
		case 274:
			response = (SignInResponse) httpResponse;
			if (response.code == 0) {

				// Each static-instance check lets the screens that exist right now reload. The
				// Tucao list is set back to Refresh 1 before it reloads.
				if (TucaoFragment.intStatic != null) {
					TucaoFragment.intStatic.Refresh = 1;
					TucaoFragment.intStatic.initHttp();
				}
				// name and pwd are the values captured when login was tapped, not reread from the
				// fields.
				Account.setName(name);
				Account.setPwd(pwd);
				Datas.username = name;
				Datas.IsSignIn = true;
				if (MainActivity.activity != null) {
					MainActivity.activity.updateUnreadLabel();
					MainActivity.activity.getNoBookHttp();
				}
				Account.setAuth_id(response.auth_id);
				Account.setRegistered(true);
				Account.setData(true);
				Datas.auth_id = response.auth_id;
				if (MainActivity.activity != null) {
					MainActivity.activity.getMy();
				}
				if(TeacherFragment.instart!=null){
					TeacherFragment.instart.getMessage();
				}
				if(HomePageActivity.instart!=null){
					HomePageActivity.instart.getMyMessage();
				}
				if (ids != null) {
					if (ids.equals("ProblemActivity")) {
						// 问题列表已登陆关注状态请求后台
						ProblemActivity.activity.getIsConcernedExpert();
						// 如果登录成功或注册成功后判断用户是否已填写问题详情
						ProblemActivity.activity.getIsProblem();
					} else if (ids.equals("ExpertsCaseActivity")) {
						// 专家详情跳转过来的，登录成功从新获取是否关注专家
						ExpertsCaseActivity.activity.getIsConcernedExpert();
					} else if (MainActivity.activity != null) {
						// Any other non-null ids value sends a live MainActivity to tab 0 with bt5
						// checked, and records bt5 as lastbt.
						MainActivity.activity.lastbt.setChecked(false);
						MainActivity.activity.bt5.setChecked(true);
						MainActivity.activity.x = 0;
						MainActivity.activity.tabHost
								.setCurrentTab(MainActivity.activity.x);
						MainActivity.activity.lastbt = MainActivity.activity.bt5;
					}
				}
				// 登录聊天服务器
				getMyIM();
			} else {
				// On failure the dialog is closed here and the screen stays open with the server's
				// msg shown.
				barDiaLog.dismiss();
				ToastUtil.showShortToast(SignInActivity.this,
						((SignInResponse) httpResponse).msg);
			}
			break;
		case 334:
			GetMyIMResponse response1 = (GetMyIMResponse) httpResponse;
			if (response1.code == 0) {
				// A null username in a success reply means no chat account. A toast is shown and
				// the screen stays open.
				if (response1.username != null) {
					Account.setImPwd(response1.pwd);
					// Push starts with type 0 and the Datas.BAIDUPUSH key, before the chat login
					// runs.
					PushManager.startWork(SignInActivity.this,
							0,
							Datas.BAIDUPUSH);
					Singin signin = new Singin();
					signin.setLogin(response1.username, response1.pwd);
					// The screen only closes on this path, so any failure in steps 274 or 334
					// leaves it open for another try.
					finish();
				} else {
					ToastUtil.showShortToast(SignInActivity.this, "登陆异常");
				}
			} else {
				ToastUtil.showShortToast(SignInActivity.this, response1.msg);
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super finishes the screen first; this then fixes up MainActivity's bottom tabs. For
		// example, ids "1" checks bt2 without switching tabs. Any other non-null ids checks bt5
		// and switches to tab 0, and the button checked is recorded as lastbt.
		if (ids != null && MainActivity.activity != null) {
			MainActivity.activity.lastbt.setChecked(false);
			if (ids.equals("1")) {
				MainActivity.activity.bt2.setChecked(true);
				MainActivity.activity.lastbt = MainActivity.activity.bt2;
			} else {
				MainActivity.activity.bt5.setChecked(true);
				MainActivity.activity.x = 0;
				MainActivity.activity.tabHost
						.setCurrentTab(MainActivity.activity.x);
				MainActivity.activity.lastbt = MainActivity.activity.bt5;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared so other screens stop reaching a destroyed instance.
		activity = null;
	}
}
