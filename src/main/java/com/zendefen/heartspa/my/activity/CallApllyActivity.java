/*
 * Hosts a three-page call screen: a ViewPager of three fragments kept in step with a RadioGroup of
 * tabs and three underline views, where the current tab's underline is red and the others white.
 * The "where" intent extra picks the starting page. A filter label is shown only while page 1 is
 * current, and clicking it opens a CallScreeningWindow. A static reference to the live instance is
 * set in onCreate and cleared in onDestroy, which also resets Datas.apply_num and asks MyActivity
 * and HomePageActivity to refresh what they show.
 */
package com.zendefen.heartspa.my.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zendefen.heartspa.FragmentBaseActivity;
import com.zendefen.heartspa.HeartSpaApplication;
import com.zendefen.heartspa.HomePageActivity;
import com.zendefen.heartspa.MyActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.model.Account;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.fragment.ApplyFragment;
import com.zendefen.heartspa.my.fragment.GetApplyFragment;
import com.zendefen.heartspa.my.fragment.ThroughFragment;
import com.zendefen.heartspa.view.CallScreeningWindow;

public class CallApllyActivity extends FragmentBaseActivity
		implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener,
		View.OnClickListener {
	private RadioGroup radioGroup;
	private ViewPager viewPager;
	private TextView mssg;
	private ViewPagerAdapter adapter;
	private Fragment fragments[];// 切换fragment
	private View view0, view1, view2;
	/**
	 * Static handle to the running screen so other classes can reach it; it is null whenever no
	 * instance is alive, so every caller must check it first.
	 */
	public static CallApllyActivity instart=null;
	private CallScreeningWindow window;
	private TextView hei;
	private String where;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.call_aplly_activity);
		// Account.preferences is a static shared field, so it is assigned here, before initView
		// builds the fragments that may read account data.
		Account.preferences=getSharedPreferences("Account", Context.MODE_PRIVATE);
		instart=this;
		setTitles("通话");
		initView();
		
	}

	public void initView() {
		radioGroup = (RadioGroup) findViewById(R.id.CallApllyActivity_RadioGroup);
		hei = (TextView) findViewById(R.id.call_aplly_activity_hei);
		viewPager = (ViewPager) findViewById(R.id.CallApllyActivity_ViewPager);
		mssg = (TextView) findViewById(R.id.right_redimgview);
		view0 = findViewById(R.id.CallApllyActivity_view0);
		view1 = findViewById(R.id.CallApllyActivity_view1);
		view2 = findViewById(R.id.CallApllyActivity_view2);
		radioGroup.setOnCheckedChangeListener(this);
		// hei is the filter label; it starts hidden because only page 1 shows it, and the page and
		// tab listeners toggle it from then on.
		hei.setVisibility(View.GONE);
		hei.setOnClickListener(this);
		hei.setText("筛选");

		window = new CallScreeningWindow(CallApllyActivity.this);
		viewPager.addOnPageChangeListener(this);

		// This order fixes the page indexes: 0 is ThroughFragment, 1 is GetApplyFragment, 2 is
		// ApplyFragment; the tab and underline mappings below all depend on it.
		fragments = new Fragment[] {
				new ThroughFragment(), new GetApplyFragment(),
				new ApplyFragment() };
		adapter = new ViewPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		// A limit of 3 is at least the page count minus one, so all three fragments stay created
		// while the user swipes between them.
		viewPager.setOffscreenPageLimit(3);
		 where=getIntent().getStringExtra("where");
		// When "where" is "one" the screen starts on page 1 with the filter shown, and when it is
		// "two" it starts on page 2; any other non-null value leaves the pager on page 0. Both
		// branches cancel notification id 16 when the notification holder exists.
		if (where!=null) {
			//通知栏
			if (HeartSpaApplication.notifications!=null) {
				HeartSpaApplication.notifications.manager.cancel(16);
				  HeartSpaApplication.notifications.manager.cancel(16);
			}
		 
			if (where.equals("one")) {
				hei.setVisibility(View.VISIBLE);
				viewPager.setCurrentItem(1);
			}else  if (where.equals("two")){
				viewPager.setCurrentItem(2);
			}
			
		}else{
			viewPager.setCurrentItem(0);
			//通知栏
			if (HeartSpaApplication.notifications!=null) {
			  HeartSpaApplication.notifications.manager.cancel(16);
			}
		}
		mssgIsVisible();
	}
	/**
	 * Sets the unread badge from Datas.mssg_num: for example 5 shows "5", 150 shows "99+", and 0
	 * or less hides the badge.
	 */
	public void mssgIsVisible() {
		if (Datas.mssg_num > 0) {
			mssg.setVisibility(View.VISIBLE);
			if (Datas.mssg_num <= 99) {
				mssg.setText(""+Datas.mssg_num);
			} else {
				mssg.setText("99+");
			}

		} else {
			mssg.setVisibility(View.GONE);
		}
	}
	@Override
	public void back(View view) {
		super.back(view);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.CallApllyActivity_RadioButton0:
			hei.setVisibility(View.GONE);
			viewPager.setCurrentItem(0);
			view0.setBackgroundColor(getResources().getColor(
					R.color.red));
			view1.setBackgroundColor(getResources().getColor(
					R.color.White));
			view2.setBackgroundColor(getResources().getColor(
					R.color.White));
			break;
		case R.id.CallApllyActivity_RadioButton2:
			hei.setVisibility(View.VISIBLE);
			viewPager.setCurrentItem(1);
			view0.setBackgroundColor(getResources().getColor(
					R.color.White));
			view1.setBackgroundColor(getResources().getColor(
					R.color.red));
			view2.setBackgroundColor(getResources().getColor(
					R.color.White));
			break;
		case R.id.CallApllyActivity_RadioButton1:
			hei.setVisibility(View.GONE);
			viewPager.setCurrentItem(2);
			view0.setBackgroundColor(getResources().getColor(
					R.color.White));
			view1.setBackgroundColor(getResources().getColor(
					R.color.White));
			view2.setBackgroundColor(getResources().getColor(
					R.color.red));
			break;

		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		((RadioButton) radioGroup.getChildAt(position)).setChecked(true);
		switch (position) {
		case 0:
			hei.setVisibility(View.GONE);
			view0.setBackgroundColor(getResources().getColor(
					R.color.red));
			view1.setBackgroundColor(getResources().getColor(
					R.color.White));
			view2.setBackgroundColor(getResources().getColor(
					R.color.White));
			break;
		case 1:
			hei.setVisibility(View.VISIBLE);
			view0.setBackgroundColor(getResources().getColor(
					R.color.White));
			view1.setBackgroundColor(getResources().getColor(
					R.color.red));
			view2.setBackgroundColor(getResources().getColor(
					R.color.White));
			//通知栏
			if (HeartSpaApplication.notifications!=null) {
				 HeartSpaApplication.notifications.manager.cancel(16);
			}
			break;
		case 2:
			hei.setVisibility(View.GONE);
			view0.setBackgroundColor(getResources().getColor(
					R.color.White));
			view1.setBackgroundColor(getResources().getColor(
					R.color.White));
			view2.setBackgroundColor(getResources().getColor(
					R.color.red));
			break;

		default:
			break;
		}
	}

	/** viewpager适配器 */
	private class ViewPagerAdapter extends FragmentPagerAdapter {

		public ViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments[position];
		}

		@Override
		public int getCount() {
			return fragments.length;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the static handle makes other classes' null checks skip this destroyed screen.
		// The apply count is then zeroed, and MyActivity's list and the home page badge are
		// refreshed to show it.
		instart=null;
		Datas.apply_num=0;
		if (MyActivity.activity!=null) {
			MyActivity.activity.adapter.notifyDataSetChanged();
		}
		if (HomePageActivity.instart!=null) {
			HomePageActivity.instart.getMssgIsVisible();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.call_aplly_activity_hei:
			window.SetShow(v);
			break;

		default:
			break;
		}
	}
}
