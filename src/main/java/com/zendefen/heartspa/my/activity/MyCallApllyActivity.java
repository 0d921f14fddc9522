/*
 * Entry screen for calls, linking to call records, the blacklist and the call request list, with a
 * badge for unread messages plus pending requests. onCreate cancels notification 16 when the
 * application's notification holder exists. onResume refreshes the badge from Datas, so returning
 * from a child screen updates it. onDestroy clears Datas.apply_num and asks MyActivity and
 * HomePageActivity, when alive, to redraw their indicators.
 */
package com.zendefen.heartspa.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.HeartSpaApplication;
import com.zendefen.heartspa.HomePageActivity;
import com.zendefen.heartspa.MyActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.model.Datas;

/**
 * 我的通话一级界面
 * 
 *
 */
public class MyCallApllyActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView mssg_num;
	private TextView hei;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_call_aplly);
		setTitles("我的通话");
		hei = (TextView) findViewById(R.id.call_aplly_activity_hei);
		hei.setOnClickListener(this);
		LinearLayout layout = (LinearLayout) findViewById(R.id.call_apply_headslin);
		layout.setOnClickListener(this);
		LinearLayout jilu = (LinearLayout) findViewById(R.id.call_apply_jilu);
		jilu.setOnClickListener(this);
		if(HeartSpaApplication.notifications != null){
			HeartSpaApplication.notifications.manager.cancel(16);
		}
		
		mssg_num = (TextView) findViewById(R.id.activity_my_call_aplly_message);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The badge shows the sum of mssg_num and apply_num, shown as "99+" above 99; e.g. 60 plus
		// 45 shows 99+, and a sum of 0 hides it.
		if (Datas.mssg_num+Datas.apply_num > 0) {
			mssg_num.setVisibility(View.VISIBLE);
			if (Datas.mssg_num+Datas.apply_num<=99) {
				mssg_num.setText(Datas.mssg_num+Datas.apply_num+"");
			} else {
				mssg_num.setText("99+");
			}
		} else {
			mssg_num.setVisibility(View.GONE);
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.call_apply_jilu:
			setIntent(CallRecordingActivity.class);
			break;
		case R.id.call_aplly_activity_hei:
			setIntent(BlacklistActivity.class);
			break;
		case R.id.call_apply_headslin:
			setIntent(CallApllyActivity.class);
			break;
		}
	}
	@Override
    protected void onDestroy() {
        super.onDestroy();
		// The count is cleared before the notifications so that those screens read 0 when they
		// redraw.
		Datas.apply_num = 0;
		if(MyActivity.activity != null){
			MyActivity.activity.adapter.notifyDataSetChanged();
		}
		if(HomePageActivity.instart != null){
			HomePageActivity.instart.getMssgIsVisible();
		}
    }
}
