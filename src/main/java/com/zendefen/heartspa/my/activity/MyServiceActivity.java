/*
 * Shows a menu of three rows, each opening another screen through setIntent: lin1 passes
 * RewardProblemFragment.class, lin2 MakeAppointmentActivity and lin3 MyDoctorActivity.
 */
package com.zendefen.heartspa.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.my.fragment.RewardProblemFragment;

/**
 * 我的服务
 * */
public class MyServiceActivity extends BaseActivity implements View.OnClickListener{
	
	private LinearLayout lin1,lin2,lin3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_service_activity);
		setTitles("我的服务");
		lin1 = (LinearLayout) findViewById(R.id.MyServiceActivity_lin1);
		lin2 = (LinearLayout) findViewById(R.id.MyServiceActivity_lin2);
		lin3 = (LinearLayout) findViewById(R.id.MyServiceActivity_lin3);
		lin1.setOnClickListener(this);
		lin2.setOnClickListener(this);
		// All three rows share this activity's onClick, which tells them apart by view id.
		lin3.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.MyServiceActivity_lin1:
			 setIntent(RewardProblemFragment.class);
			break;
			
        case R.id.MyServiceActivity_lin2:
        	 setIntent(MakeAppointmentActivity.class);
			break;
			
        case R.id.MyServiceActivity_lin3:
        	 setIntent(MyDoctorActivity.class);
			break;
			
		default:
			break;
		}
	}

}
