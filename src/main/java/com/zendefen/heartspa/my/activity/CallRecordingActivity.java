/*
 * Shows call records as two pages, ExhaleFragment and IncomingFragment, in a ViewPager tied to a
 * RadioGroup and two underline views. Choosing a tab moves the pager, and a swipe checks the
 * matching tab, with the active underline painted red. A label that opens BlacklistActivity on
 * click is wired up but kept hidden.
 */
package com.zendefen.heartspa.my.activity;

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
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.my.fragment.ExhaleFragment;
import com.zendefen.heartspa.my.fragment.IncomingFragment;

public class CallRecordingActivity extends FragmentBaseActivity implements
		View.OnClickListener, ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
	private RadioGroup radioGroup;
	private TextView hei;
	private ViewPager viewPager;
	private MyViewPagerAdapter adapter;
	private View view0, view1;

	/**
	 * Created along with the activity, so index 0 is ExhaleFragment and index 1 is
	 * IncomingFragment; the adapter, the tab ids and the underline colors all follow that order.
	 */
	private Fragment[] fragments = { new ExhaleFragment(),
			new IncomingFragment() };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_callrecording);
		setTitles("通话记录");
		hei = (TextView) findViewById(R.id.call_aplly_activity_hei);
		radioGroup = (RadioGroup) findViewById(R.id.activity_callrecording_radioGroup1);
		viewPager = (ViewPager) findViewById(R.id.activity_callrecording_viewpager);
		view0 = findViewById(R.id.activity_callrecording_view0);
		view1 = findViewById(R.id.activity_callrecording_view1);
		adapter = new MyViewPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		hei.setOnClickListener(this);
		// Uses the same view id as the call screen's filter label; it starts hidden here and this
		// class never shows it.
		hei.setVisibility(View.GONE);
		viewPager.addOnPageChangeListener(this);
		radioGroup.setOnCheckedChangeListener(this);
		// A limit of 2 keeps both pages alive.
		viewPager.setOffscreenPageLimit(2);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.call_aplly_activity_hei:
			setIntent(BlacklistActivity.class);
			break;

		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		((RadioButton) radioGroup.getChildAt(position)).setChecked(true);
		switch (position) {
		case 0:
			view0.setBackgroundColor(getResources().getColor(R.color.red));
			view1.setBackgroundColor(getResources().getColor(R.color.White));
			break;
		case 1:
			view0.setBackgroundColor(getResources().getColor(R.color.White));
			view1.setBackgroundColor(getResources().getColor(R.color.red));
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// radio0 maps to page 0 and radio1 to page 1. setCurrentItem then fires onPageSelected,
		// which checks the already-checked button again without another callback.
		switch (checkedId) {
		case R.id.activity_callrecording_radio0:
			viewPager.setCurrentItem(0);
			view0.setBackgroundColor(getResources().getColor(R.color.red));
			view1.setBackgroundColor(getResources().getColor(R.color.White));
			break;
		case R.id.activity_callrecording_radio1:
			viewPager.setCurrentItem(1);
			view0.setBackgroundColor(getResources().getColor(R.color.white));
			view1.setBackgroundColor(getResources().getColor(R.color.red));
			break;
		default:
			break;
		}
	}

	/**
	 * Hands out the fixed fragments by position; getCount equals the array length, which is 2.
	 */
	public class MyViewPagerAdapter extends FragmentPagerAdapter {

		public MyViewPagerAdapter(FragmentManager fm) {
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
}
