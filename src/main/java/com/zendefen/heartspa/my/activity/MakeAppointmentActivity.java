/*
 * Shows the user's appointments as five swipeable pages, each paired with a radio button in one
 * RadioGroup. Index i ties button i, title i and page i together. A checked button moves the
 * ViewPager to its index, and a selected page checks its button, so the two stay in step whichever
 * one the user touches. All three arrays are filled in onCreate before either listener is
 * attached.
 */
package com.zendefen.heartspa.my.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zendefen.heartspa.FragmentBaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.my.fragment.DoorFragment;
import com.zendefen.heartspa.my.fragment.OutpatientFragment;
import com.zendefen.heartspa.my.fragment.PhoneFragment;
import com.zendefen.heartspa.my.fragment.PhoneFragmentThree;
import com.zendefen.heartspa.my.fragment.PhoneFragmentTwo;

/**
 * 我的预约：电话预约按状态分三页（businessState 1 待通话、2 已完成、3 已失效），
 * 然后是面询预约和门诊预约
 */
public class MakeAppointmentActivity extends FragmentBaseActivity implements
		RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
	private RadioGroup radioGroup;
	private RadioButton[] buttons;
	private ViewPager viewPager;
	private Fragment[] fragments;
	/**
	 * The order must match the buttons and fragments arrays, because the same index labels a
	 * button and picks its page.
	 */
	private final String[] titles = { "待通话", "已完成", "已失效", "面询", "门诊" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.make_appointment_activity);
		setTitles("我的预约");
		radioGroup = (RadioGroup) findViewById(R.id.MakeAppointmentActivity_RadioGroup);
		viewPager = (ViewPager) findViewById(R.id.MakeAppointmentActivity_ViewPager);
		buttons = new RadioButton[] {
				(RadioButton) findViewById(R.id.MakeAppointmentActivity_RadioButton1),
				(RadioButton) findViewById(R.id.MakeAppointmentActivity_RadioButton2),
				(RadioButton) findViewById(R.id.MakeAppointmentActivity_RadioButton3),
				(RadioButton) findViewById(R.id.MakeAppointmentActivity_RadioButton4),
				(RadioButton) findViewById(R.id.MakeAppointmentActivity_RadioButton5) };
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setText(titles[i]);
		}
		// The array order fixes each page's index. The first three pages are also handed their own
		// RadioButton and the strings "1", "2" and "3".
		fragments = new Fragment[] { new PhoneFragment(buttons[0], "1"),
				new PhoneFragmentTwo(buttons[1], "2"), new PhoneFragmentThree(buttons[2], "3"),
				new DoorFragment(), new OutpatientFragment() };
		viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
		// With five fragments the limit is 4, so every page stays alive while another one is
		// showing.
		viewPager.setOffscreenPageLimit(fragments.length - 1);
		// The listeners are attached before button 0 is checked, so that setChecked call goes
		// through onCheckedChanged and selects page 0 by the usual path.
		radioGroup.setOnCheckedChangeListener(this);
		viewPager.addOnPageChangeListener(this);
		buttons[0].setChecked(true);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// This is a linear search for the checked id. An id that matches no button, such as -1
		// when the group is cleared, leaves the page unchanged.
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i].getId() == checkedId) {
				viewPager.setCurrentItem(i);
			}
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Checking the button calls back into onCheckedChanged, which asks for the page that is
		// already showing.
		buttons[position].setChecked(true);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	/**
	 * Hands out the fragments built in onCreate instead of creating them in getItem, so the pages
	 * are the same objects that were given the buttons.
	 */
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
}
