/*
 * Shows the lottery record screen with refresh turned on; getMessage is empty and the refresh and
 * load-more callbacks only call BaseActivity, so this class fetches no records.
 */
package com.zendefen.heartspa.my.activity;

import android.os.Bundle;

import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;

/**
 * 我的抽奖记录
 * 
 * 
 */
public class LotteryRecordActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lottery_record);
		setTitles("我的抽奖记录");
		setRefresh();
	}
	
	public void getMessage() {
		
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
	}

	@Override
	public void onLoadMore() {
		super.onLoadMore();
	}
}
