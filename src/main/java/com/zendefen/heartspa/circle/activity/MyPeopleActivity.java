/*
 * Single-action screen: tapping tv_saomiao opens CaptureActivity. The static activity field
 * exposes the live instance to other code and is cleared in onDestroy.
 */
package com.zendefen.heartspa.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.CaptureActivity;
import com.zendefen.heartspa.R;

public class MyPeopleActivity extends BaseActivity implements OnClickListener {

	/**
	 * Assigned in onCreate and reset to null in onDestroy, so readers must null-check it.
	 */
	public static MyPeopleActivity activity;
	private TextView tv_saomiao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_people);
		activity = this;
		setTitles("我的邀请人");
		initView();
	}

	private void initView() {
		tv_saomiao = (TextView) findViewById(R.id.tv_saomiao);
		tv_saomiao.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_saomiao:
			startActivity(new Intent(this, CaptureActivity.class));
			break;

		default:
			break;
		}

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		activity = null;
	}

}
