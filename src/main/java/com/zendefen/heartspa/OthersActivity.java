/*
 * Collects a relationship, an age and a gender for a new user record, checks them when the confirm
 * text is tapped, and posts them with a SetNameAction. The request carries the tag 398. getResult
 * handles that tag by showing the server message and, when code is 0, asking NewProblemActivity's
 * static instance to reload before this screen closes. initView must run before any click, because
 * onClick reads the views it binds.
 */
package com.zendefen.heartspa;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.action.SetNameAction;
import com.zendefen.heartspa.data.GetNameData;
import com.zendefen.heartspa.response.SetNameResponse;
import com.zendefen.heartspa.util.ToastUtil;

public class OthersActivity extends BaseActivity implements View.OnClickListener {

	private EditText gxedit;
	private EditText yearedit;
	private RadioButton man;
	private RadioButton wm;
	private TextView oktext;
	/**
	 * Holds "1" or "0". onClick sets it just before sending the request, and getResult reads it
	 * again.
	 */
	private String gender;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_others);
		setTitles("添加用户信息");
		initView();
	}
	 
	public void initView(){
		gxedit=(EditText) findViewById(R.id.others_gxedit);
		yearedit=(EditText) findViewById(R.id.others_yearedit);
		man=(RadioButton) findViewById(R.id.others_manradio);
		wm=(RadioButton) findViewById(R.id.others_wmradio);
		oktext=(TextView) findViewById(R.id.others_oktext);
		oktext.setOnClickListener(this);
	}
	
	public void initHttp(String age,String gender,String relationship){
		SetNameAction action=new SetNameAction(age, gender, relationship);
		SetNameResponse response=new SetNameResponse();
		// The tag 398 is the value getResult's switch uses to recognise this request's response.
		getHttpJsonF(action, response, 398);
		
	}
	
	@Override
	public void getResult(int type, HttpResponse result) {
		super.getResult(type, result);
		switch (type) {
		case 398:
			SetNameResponse re=(SetNameResponse) result;
			ToastUtil.showShortToast(this, re.msg);
			if(re.code==0){
				GetNameData data = new GetNameData();
				data.relationship = gxedit.getText().toString();
				data.gender = gender;
				data.age = yearedit.getText().toString();
				NewProblemActivity.activity.initGetHttp();
				finish();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.others_oktext:
			// Both fields are trimmed before the emptiness check, so input made only of spaces
			// counts as missing.
			if(gxedit.getText().toString().trim().equals("")||yearedit.getText().toString().trim().equals("")){
				ToastUtil.showShortToast(this, "信息不完整！");
			}else{
				int age;
				try {
					age=Integer.valueOf(yearedit.getText().toString().trim());
				} catch (NumberFormatException e) {
					// 非数字或超出范围的输入按无效年龄处理
					age=-1;
				}
				// Accepts 1 through 90 inclusive. "25" passes, while "0" and "91" fail.
				// Non-numeric input such as "abc" became -1 above and fails too.
				if(age<1||age>90){
					ToastUtil.showShortToast(this, "请输入正确的年龄");
				}else{
					// Any state where the man button is not checked sends "0", including when
					// neither button is checked.
					if(man.isChecked()){
						gender="1";
					}else{
						gender="0";
					}
					initHttp(yearedit.getText().toString(), gender, gxedit.getText().toString());
				}
				
			}
			break;

		default:
			break;
		}
	}
}
