/*
 * Shows the counsellor certification page. open logs a "Make_money" event with MobclickAgent,
 * starts MakeMoneyActivity and finishes this screen, so Back does not return to it.
 */
package com.zendefen.heartspa.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;

/**
 * 开通界面
 * */
public class OpenActivity extends BaseActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.open_activity);
		setTitles("倾诉师认证");
	}
	
	/**
	 * Being public void with a single View parameter lets a layout's android:onClick attribute
	 * call it.
	 */
	public void open(View v){
		MobclickAgent.onEvent(OpenActivity.this, "Make_money");
		startActivity(new Intent(OpenActivity.this, MakeMoneyActivity.class));
		this.finish();
	}
}
