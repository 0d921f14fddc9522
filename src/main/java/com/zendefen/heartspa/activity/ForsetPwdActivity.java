/*
 * Checks an SMS code and sets a new password. It reads uuid and phones from the launching Intent.
 * When the code field reaches four characters, it sends the code with uuid (type 321), and the
 * reply sets Is, which gates the confirm button. Confirm sends the phone and the new password
 * (type 322). On code 0 it finishes both ForgetPwdActivity and this screen, and every 322 reply's
 * message is shown as a toast.
 */
package com.zendefen.heartspa.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.ForsetPwdAction;
import com.zendefen.heartspa.action.RegistrationSetAction;
import com.zendefen.heartspa.net.Request;
import com.zendefen.heartspa.response.ForsetPwdResponse;
import com.zendefen.heartspa.response.RegistrationSetResponse;

/**
 * 短信认证   成功 设置新密码
 * */
public class ForsetPwdActivity extends BaseActivity implements View.OnClickListener,TextWatcher{
	private EditText v;
	private TextView yes;
	private EditText pwd1,pwd2;
	private String uuid,phones; 
	/**
	 * This changes only when a 321 reply arrives: code 0 sets it true and any other code sets it
	 * false. Editing the code field does not change it.
	 */
	private boolean Is=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.for_setpwd_activity);
		setTitles("忘记密码");
		initView();
	}
	public void initView(){
		yes=(TextView) findViewById(R.id.ForsetPwdActivity_yes);
		pwd2=(EditText) findViewById(R.id.ForsetPwdActivity_pwd2);
		pwd1=(EditText) findViewById(R.id.ForsetPwdActivity_pwd1);
		v=(EditText) findViewById(R.id.ForsetPwdActivity_v);
		yes.setOnClickListener(this);
		v.addTextChangedListener(this);
		// getStringExtra returns null for a missing extra, and that null would then be sent as the
		// uuid.
		uuid=getIntent().getStringExtra("uuid");
		phones=getIntent().getStringExtra("phones");
	}
	@Override
	public void back(View v) {
		super.back(v);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.ForsetPwdActivity_yes:
			String pwd=pwd2.getText().toString();
			String pwd3=pwd1.getText().toString();		
			if(Is){
				// Both entries must match and have at least 6 characters. For example, "abc123"
				// twice passes, while "abc12" twice or "abc123" with "abc124" shows the error
				// string.
				if(pwd.equals(pwd3)&&pwd.length()>=6){
					ForsetPwdAction forsetPwdAction=new ForsetPwdAction(phones, pwd);
					ForsetPwdResponse forsetPwdResponse=new ForsetPwdResponse();
					Request request=new Request(forsetPwdAction, forsetPwdResponse, 322);
					netManager.excute(request, this, this);
				}else{
					Toast.makeText(this,getResources().getString(R.string.SignInActivity6), Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
			}
		break;
		}
	}
	@Override
	public void getResult(Request request) {
		super.getResult(request);
		switch (request.getType()) {
		case 321:
			RegistrationSetResponse response=(RegistrationSetResponse) request.getResponse();
			if(response.code==0)
			Is=true;
			else{
				Toast.makeText(this, response.msg, Toast.LENGTH_SHORT).show();
				Is=false;
			}
			break;
		case 322:
			ForsetPwdResponse forsetPwdResponse =(ForsetPwdResponse) request.getResponse();
			// On success, the earlier screen is closed through its static reference, if it is
			// still alive, and then this one.
			if(forsetPwdResponse.code==0){
				if(ForgetPwdActivity.activity!=null)
				ForgetPwdActivity.activity.finish();
				finish();
			}
			 // The server message is shown for success and failure alike.
			 Toast.makeText(this, forsetPwdResponse.msg, Toast.LENGTH_SHORT).show();
			break;
		}
		
	}
	@Override
	public void afterTextChanged(Editable s) {
		String names=s.toString();
		// 验证码输满四位时提交校验
		if(names.length()==4){
			// This fires each time the text becomes exactly 4 characters. Deleting one character
			// and typing another sends a new check, and typing a fifth character sends nothing.
			RegistrationSetAction RegistrationSetAction =new RegistrationSetAction(names, uuid);
			RegistrationSetResponse registrationSetResponse=new RegistrationSetResponse();
			Request request=new Request(RegistrationSetAction, registrationSetResponse, 321);
			netManager.excute(request, this, this);
		}
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
}
