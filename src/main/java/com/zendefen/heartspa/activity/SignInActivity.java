/*
 * Signs in with a username and password, then loads the profile and IM credentials and opens
 * SplashActivity. A successful sign-in (request 274) stores the credentials in Account and Datas,
 * requests the profile (276) and sets Datas.IsSignIn. It then refreshes a screen chosen by the
 * caller's "ids" extra and requests IM credentials (333). The 333 reply saves those credentials to
 * shared preferences and starts SplashActivity. An OK result from SplashActivity finishes this
 * screen, and the back key moves the main screen according to ids.
 */
package com.zendefen.heartspa.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.activity.SplashActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.GetMyIMAction;
import com.zendefen.heartspa.action.IndividualAction;
import com.zendefen.heartspa.action.SignInAction;
import com.zendefen.heartspa.experts.activity.ExpertsCaseActivity;
import com.zendefen.heartspa.experts.activity.ProblemActivity;
import com.zendefen.heartspa.model.Account;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.net.Request;
import com.zendefen.heartspa.response.GetMyIMResponse;
import com.zendefen.heartspa.response.IndividualResponse;
import com.zendefen.heartspa.response.SignInResponse;

public class SignInActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Lets RegistrationActivity finish this screen after a registration; cleared in onDestroy.
	 */
	public static SignInActivity activity;
	private TextView SignIn,Registration,Forget;
	private EditText username,password;
	private String name,pwd,ids;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signin_activity);
		activity=this;
		initView();
	}
	public void initView(){
		SignIn=(TextView) findViewById(R.id.SignInActivity_signIn);
		Registration=(TextView) findViewById(R.id.SignInActivity_Registration);
		Forget=(TextView) findViewById(R.id.SignInActivity_Forget);
		username=(EditText) findViewById(R.id.SignInActivity_username);
		password=(EditText) findViewById(R.id.SignInActivity_passwrod);
		SignIn.setOnClickListener(this);
		Registration.setOnClickListener(this);
		Forget.setOnClickListener(this);
		// Names the screen that opened this one. It decides what is refreshed after sign-in and
		// what the back key does, and is null when the intent carries no "ids" extra.
		ids=getIntent().getStringExtra("ids");
		// Pre-fills both fields from credentials already held in Account, such as those stored by
		// an earlier sign-in or by RegistrationActivity.
		if(!Account.getUserName().equals("")){
			username.setText(Account.getUserName());
			password.setText(Account.getUserPwd());
		}
	}
	
	private void getMyIM(){
		GetMyIMAction action=new GetMyIMAction();
		GetMyIMResponse response=new GetMyIMResponse();
		Request r=new Request(action, response, 333);
		netManager.excute(r, this, this);
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.SignInActivity_signIn:
			 name=username.getText().toString();
			 pwd=password.getText().toString();
			// The name is checked first, so with both fields empty only the SignInActivity5
			// message appears; the request is sent only when both fields are non-empty.
			if(!name.equals("")){
				if(!pwd.equals("")){
					barDiaLog.setShow(getString(R.string.SignInActivity8));
					SignInAction sgia=new SignInAction(name, pwd);
					SignInResponse sgirs=new SignInResponse();
					Request sgir=new Request(sgia, sgirs, 274);
					netManager.excute(sgir, this, this);
				}else{
					Toast.makeText(this,getString(R.string.SignInActivity6) , Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(this, getString(R.string.SignInActivity5), Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.SignInActivity_Registration:    //注册
			setIntent(RegistrationActivity.class);
			break;
		case R.id.SignInActivity_Forget:      //忘记密码
			setIntent(ForgetPwdActivity.class);
			break;
		default:
			break;
		}
	}
	@Override
	public void getResult(Request r) {
		super.getResult(r);
		// The base class sees every result first. Only 274 and 333 are handled here, so the
		// profile reply (276) gets no handling of its own.
		switch (r.getType()) {
		case 274:    //登录
			SignInResponse sgirs=(SignInResponse) r.getResponse();
			if(sgirs.code==0){
				// Account and Datas change only on code 0, so a failed attempt leaves the earlier
				// stored credentials untouched.
				Account.setName(name);
				Account.setPwd(pwd);
				Datas.username=name;
				IndividualAction ia=new IndividualAction(Datas.username);
				IndividualResponse ir=new IndividualResponse();
				Request ru=new Request(ia, ir,276);
				netManager.excute(ru, this, this);
				Datas.IsSignIn=true;
				// "ProblemActivity" and "ExpertsCaseActivity" each refresh that screen. Any other
				// non-null value moves the main screen to tab 3 and reloads MyActivity if it
				// exists, and null refreshes nothing. getMyIM runs after every successful sign-in
				// either way.
				if(ids!=null){
				if(ids.equals("ProblemActivity")){
					ProblemActivity.activity.getIsConcernedExpert();
					ProblemActivity.activity.getIsProblem();
				}else if(ids.equals("ExpertsCaseActivity")){
					ExpertsCaseActivity.activity.getIsConcernedExpert();
				}else{
					MainActivity.activity.tabHost.setCurrentTab(3);
						if(MyActivity.activity!=null){
							MyActivity.activity.getMessage();
						}
					
				}
				}
				getMyIM();
			}else{
				Toast.makeText(this,sgirs.msg, Toast.LENGTH_SHORT).show();
			}
			break;
		case 333:
			GetMyIMResponse response4=(GetMyIMResponse) r.getResponse();
			if(response4.code==0){
				SharedPreferences sharedPreferences = getSharedPreferences("sp_for_all", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				// The same keys and file that RegistrationActivity writes; SplashActivity is
				// started under request code 0, which onActivityResult checks.
				editor.putString("im_username", response4.username).commit();
				editor.putString("im_pwd", response4.pwd).commit();
				Intent intent=new Intent(this, SplashActivity.class);
				intent.putExtra("flag", "back");
				startActivityForResult(intent, 0);
			}else{
				Toast.makeText(this, response4.msg, Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result for request code 0 closes this screen; any other result leaves it
		// open.
		if(requestCode==0&&resultCode==RESULT_OK){
			Log.e("result", "222222222222222222");
			finish();
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super.onBackPressed runs first. A value of "1" then checks bt2, any other non-null value
		// checks bt5 and selects tab 0, and null changes nothing on the main screen.
		if(ids!=null){
			if(ids.equals("1")){
				MainActivity.activity.bt2.setChecked(true);
			}else{
				MainActivity.activity.bt5.setChecked(true);
				MainActivity.activity.tabHost.setCurrentTab(0);
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		activity=null;
	}

}
