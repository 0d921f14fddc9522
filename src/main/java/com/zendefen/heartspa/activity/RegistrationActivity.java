/*
 * Runs phone-number sign-up as a chain of server requests, each tagged with a number that
 * getResult switches on. The send button asks whether the number is already registered (2000); if
 * it is not, a verification code is requested (320), and its uuid is kept. Typing a 4-character
 * code checks it (321) and sets yes. The Registration button then checks the number, code and
 * passwords, stores the credentials in Account and shows AgreementDiaLog. A registration reply
 * (275) leads to a profile request (276), then an IM credential request (333), then
 * SplashActivity, whose OK result closes this screen and the sign-in screen.
 */
package com.zendefen.heartspa.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.activity.SplashActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.GetMyIMAction;
import com.zendefen.heartspa.action.IndividualAction;
import com.zendefen.heartspa.action.IsRegistration;
import com.zendefen.heartspa.action.RegistrationAction;
import com.zendefen.heartspa.action.RegistrationGetAction;
import com.zendefen.heartspa.action.RegistrationSetAction;
import com.zendefen.heartspa.dialog.AgreementDiaLog;
import com.zendefen.heartspa.model.Account;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.net.Request;
import com.zendefen.heartspa.response.GetMyIMResponse;
import com.zendefen.heartspa.response.IndividualResponse;
import com.zendefen.heartspa.response.IsRegistrResponse;
import com.zendefen.heartspa.response.RegistrationGetResponse;
import com.zendefen.heartspa.response.RegistrationResponse;
import com.zendefen.heartspa.response.RegistrationSetResponse;

public class RegistrationActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
	/**
	 * Set in onCreate and cleared in onDestroy, so other screens see null once this screen is
	 * gone.
	 */
	public static RegistrationActivity activity;
	private EditText Verification, pwd1, password;
	private TextView Registration, Prompt, send;
	private EditText phone;
	private String name, pwd;// 用户名 和密码
	private String uuid;// 从服务器获取到的唯一标识
	/**
	 * Set only by the 321 reply and reset to false whenever a new code is requested; the
	 * Registration button refuses to continue while it is false.
	 */
	public boolean yes = false; // 验证码是否正确
	/**
	 * The number the current code was sent to; registration is rejected if the phone field no
	 * longer matches it.
	 */
	private String codePhone;// 获取验证码时使用的手机号
	private TimeCount timeCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registration_activity);
		activity = this;
		initView();
		// 60000 ms in total with a tick every 1000 ms. It is started only from the 2000 reply,
		// once the number is known to be unregistered.
		timeCount = new TimeCount(60000, 1000);
	}

	public void initView() {
		Verification = (EditText) findViewById(R.id.RegistrationActivity_Verification);
		phone = (EditText) findViewById(R.id.RegistrationActivity_phone);
		pwd1 = (EditText) findViewById(R.id.RegistrationActivity_pwd1);
		password = (EditText) findViewById(R.id.RegistrationActivity_pwd2);
		Registration = (TextView) findViewById(R.id.RegistrationActivity_Registration);
		Prompt = (TextView) findViewById(R.id.RegistrationActivity_Prompt);
		send = (TextView) findViewById(R.id.Registration_Send);
		setTitles(getString(R.string.SignInActivity4));
		Registration.setOnClickListener(this);
		send.setOnClickListener(this);
		Verification.addTextChangedListener(this);
	}

	@Override
	public void back(View view) {
		super.back(view);
	}

	/**
	 * Sends the registration request tagged 275, using the name and pwd stored by the last
	 * Registration click; the reply is handled in getResult.
	 */
	public void getMessage() {
		// 注册接口
		RegistrationAction ra = new RegistrationAction(name, pwd, name);
		RegistrationResponse rr = new RegistrationResponse();
		Request r = new Request(ra, rr, 275);
		netManager.excute(r, this, this);
	}

	@Override
	public void onClick(View arg0) {
		// Read before the switch, so both buttons act on whatever number is in the field at the
		// moment of the click.
		name = phone.getText().toString();
		switch (arg0.getId()) {
		case R.id.Registration_Send: // 发送短信按钮
			if (name.length() == 11) {
				// Disabled at once so repeated taps do not send a second check. It is enabled
				// again by TimeCount.onFinish, or in the 2000 reply when the number is already
				// registered.
				send.setEnabled(false);
				IsRegistration ra = new IsRegistration(name);
				IsRegistrResponse rr = new IsRegistrResponse();
				Request r = new Request(ra, rr, 2000);
				netManager.excute(r, this, this);
			} else {
				Toast.makeText(this, getResources().getString(R.string.SignInActivity5), Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.RegistrationActivity_Registration: // 注册按钮
			pwd = password.getText().toString();
			String pwd2 = pwd1.getText().toString();
			// Needs a successful code check and an unchanged number. For example, a code fetched
			// for one number fails here if the field has since been edited to a different number,
			// even when the code is right.
			if (yes && name.equals(codePhone)) {
				if (name.length() == 11) {
					// Both password fields must match and be at least 6 characters long, so
					// "12345" typed twice is still rejected.
					if (pwd.equals(pwd2) && pwd.length()>=6) { // 密码是否相同
						// The credentials go into Account before the agreement dialog is shown.
						Account.setName(name);
						Account.setPwd(pwd);
						AgreementDiaLog ad = new AgreementDiaLog(this);
						ad.show();
					} else {
						Toast.makeText(this, getResources().getString(R.string.SignInActivity6), Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(this, getResources().getString(R.string.SignInActivity5), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
			}

			break;

		default:
			break;
		}
	}

	@Override
	public void getResult(Request r) {
		// Each case matches the tag its Request was built with: 2000 leads to 320; 321 comes from
		// the text watcher; 275 leads to 276, then 333, then SplashActivity.
		switch (r.getType()) {
		case 275: // 注册
			RegistrationResponse rr = (RegistrationResponse) r.getResponse();
			// Only code 0 records the username and requests the profile (276); any other code
			// shows the server's message and the chain stops.
			if (rr.code == 0) {
				Datas.username = name;
				IndividualAction ia = new IndividualAction(name);
				IndividualResponse ir = new IndividualResponse();
				Request ru = new Request(ia, ir, 276);
				netManager.excute(ru, this, this);
				Toast.makeText(this, getResources().getString(R.string.RegistrationActivity1), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, rr.msg, Toast.LENGTH_SHORT).show();
			}
			break;
		case 276:// 个人资料

			IndividualResponse ir = (IndividualResponse) r.getResponse();
			if (ir.code == 0) {
				// The IM request (333) goes out first; its reply comes back later through this
				// same method, after the tab switch below.
				getMyIM();
				if (MyActivity.activity != null) {
					MyActivity.activity.adapter.notifyDataSetChanged();
				}
				// Selects the tab whose index equals MainActivity.activity.x for the values 0 to
				// 3; any other value leaves the current tab as it is.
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
			break;
		case 320:// 获取验证码
			RegistrationGetResponse rgr = (RegistrationGetResponse) r
					.getResponse();
			if (rgr.code == 0) {
				// Kept so afterTextChanged can send it with the typed code; a nonzero reply leaves
				// the previous uuid in place.
				uuid = rgr.uuid;
			}
			break;
		case 321:// 提交验证码看输入是否正确
			RegistrationSetResponse rsr = (RegistrationSetResponse) r
					.getResponse();
			// A nonzero reply clears yes, so a wrong code typed after a right one blocks
			// registration again.
			if (rsr.code == 0) {
				yes = true;
			} else {
				Toast.makeText(this, rsr.msg, Toast.LENGTH_SHORT).show();
				yes=false;
			}
			break;
		case 333:
			GetMyIMResponse response4=(GetMyIMResponse) r.getResponse();
			if(response4.code==0){
				SharedPreferences sharedPreferences = getSharedPreferences("sp_for_all", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				// Both keys are committed to "sp_for_all" before SplashActivity starts with flag
				// "back"; its result returns to onActivityResult under request code 0.
				editor.putString("im_username", response4.username).commit();
				editor.putString("im_pwd", response4.pwd).commit();
				Intent intent=new Intent(this, SplashActivity.class);
				intent.putExtra("flag", "back");
				startActivityForResult(intent, 0);
			}else{
				Toast.makeText(this, response4.msg, Toast.LENGTH_SHORT).show();
			}
			break;
		case 2000: // 验证是不是注册
			IsRegistrResponse isrr = (IsRegistrResponse) r.getResponse();
			// Only an unregistered number goes on: the countdown starts, the prompt appears, the
			// number is remembered, any earlier verification is cleared and a code is requested
			// (320).
			if (isrr.is_register == false) {
				timeCount.start();
				Prompt.setVisibility(View.VISIBLE);
				codePhone = name;
				yes = false;

				RegistrationGetAction rga = new RegistrationGetAction(name,"register", "3");

				RegistrationGetResponse rgrs = new RegistrationGetResponse();
				Request rq = new Request(rga, rgrs, 320);
				netManager.excute(rq, this, this);

			} else {
				// 号码已注册，允许换号后重新获取
				send.setEnabled(true);
				Toast.makeText(this, "该账号已经注册!", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK for request code 0, which is the SplashActivity launch, leads here. It
		// moves the main screen to tab 3, calls sendImgText(1), then finishes the sign-in screen
		// and this one.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			MainActivity.activity.tabHost.setCurrentTab(3);
			MainActivity.activity.sendImgText(1);
			SignInActivity.activity.finish();
			finish();
		}
	}

	private void getMyIM(){
		GetMyIMAction action=new GetMyIMAction();
		GetMyIMResponse response=new GetMyIMResponse();
		Request r=new Request(action, response, 333);
		netManager.excute(r, this, this);
	}

	@Override   
	public void afterTextChanged(Editable arg0) {

		// Runs after every edit, and a check (321) is sent each time the field reaches exactly 4
		// characters. The uuid sent is the one from the last successful 320 reply, or null if none
		// has arrived yet.
		String names = arg0.toString();
		if (names.length() == 4) {
			// 验证验证码是否正确
			RegistrationSetAction rsa = new RegistrationSetAction(names, uuid);
			RegistrationSetResponse rsp = new RegistrationSetResponse();
			Request rq = new Request(rsa, rsp, 321);
			netManager.excute(rq, this, this);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	/**
	 * Drives the send button's countdown label, then makes the button usable again once the time
	 * is up.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			send.setText("获取验证码");
			send.setEnabled(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Integer division drops the remainder; for example, 45300 ms left shows 45.
			send.setText(millisUntilFinished / 1000 + "秒后可重新获取");
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops later onTick and onFinish calls from touching the send button after the
		// screen is destroyed.
		timeCount.cancel();
		activity=null;
	}
}
