/*
 * Shows the about page: on creation it binds the views, sets a click listener on the phone row and
 * requests the about data under request code 324. getResult then fills in the description, phone
 * and contact text when the response code is 0; any other code leaves the views as they are.
 */
package com.zendefen.heartspa.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.AboutAction;
import com.zendefen.heartspa.response.AboutResponse;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {
	
	private LinearLayout weixin;
	private LinearLayout phone;
	private TextView content;
	private TextView phones;
	private TextView email;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);
		setTitles(getString(R.string.AboutActivity1));
		initView();
	}

	public void initView() {
		phone = (LinearLayout) findViewById(R.id.AboutActivity_phone);
		weixin = (LinearLayout) findViewById(R.id.AboutActivity_weixin);
		content = (TextView) findViewById(R.id.AboutActivity_content);
		phones = (TextView) findViewById(R.id.AboutActivity_phones);
		email = (TextView) findViewById(R.id.AboutActivity_email);
		
		phone.setOnClickListener(this);
		
		AboutAction aboutAction = new AboutAction();
		AboutResponse aboutResponse = new AboutResponse();
		// Request code 324 ties this call to the matching case in getResult.
		getHttpJsonF(aboutAction, aboutResponse, 324);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//点击电话
		case R.id.AboutActivity_phone:
			break;
		}
	}
	
	@Override
	public void getResult(int reqstCode, HttpResponse response) {
		super.getResult(reqstCode, response);
		switch (reqstCode) {
		case 324:
			AboutResponse aboutResponse = (AboutResponse) response;
			if(aboutResponse.code == 0){
				// The content is indented with six leading spaces, and the qq field is shown in
				// the email view.
				content.setText("      " + aboutResponse.content);
				phones.setText(aboutResponse.telephone);
				email.setText(aboutResponse.qq);
			}
			break;
		}
	}
}
