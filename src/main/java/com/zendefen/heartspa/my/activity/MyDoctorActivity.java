/*
 * Shows the advisor list as two pages, unexpired first and expired second, kept in step with a
 * RadioGroup of tabs. Checking a tab moves the ViewPager, and selecting a page checks the matching
 * radio child, so each side drives the other. Both fragments are built once in initView and served
 * from the fragments array by the inner FragmentPagerAdapter. The static activity field exposes
 * the live screen and is cleared in onDestroy.
 */
package com.zendefen.heartspa.my.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zendefen.heartspa.FragmentBaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.my.fragment.NoOverdueDoctorFragment;
import com.zendefen.heartspa.my.fragment.OverdueDoctorFragment;

/**
 * 我的私人顾问页面
 * 
 * 
 */
public class MyDoctorActivity extends FragmentBaseActivity implements
		RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
	private LinearLayout layout1, layout2;
	private RadioGroup radioGroup;
	public RadioButton button, button2;
	private ImageView view1, view2;

	private ViewPager viewPager;
	private ViewPagerAdapter adapter;

	private Fragment[] fragments;
	public int xx = 0;
	public static MyDoctorActivity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mydoctor_activity);
		setTitles("我的私人顾问");
		activity = this;
		initView();
	}

	public void initView() {

		radioGroup = (RadioGroup) findViewById(R.id.MyDoctorActivity_RadioGroup);
		button = (RadioButton) findViewById(R.id.MyDoctorActivity_RadioButton1);
		button2 = (RadioButton) findViewById(R.id.MyDoctorActivity_RadioButton2);
		viewPager = (ViewPager) findViewById(R.id.MyDoctorActivity_ViewPager);
		radioGroup.setOnCheckedChangeListener(this);
		viewPager.addOnPageChangeListener(this);
		
		// Array order sets page order, index 0 unexpired and 1 expired, and getCount follows the
		// array length.
		fragments = new Fragment[] { new NoOverdueDoctorFragment(),
				new OverdueDoctorFragment() }; 
		
		adapter = new ViewPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(0);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The loop with onPageSelected ends because moving to the page already shown does not
		// select it again, and checking a button that is already checked does not fire this
		// listener again.
		switch (checkedId) {
		case R.id.MyDoctorActivity_RadioButton1:
			viewPager.setCurrentItem(0);
			break;
		case R.id.MyDoctorActivity_RadioButton2:
			viewPager.setCurrentItem(1);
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
		// Turns the page index into a child index of the RadioGroup: page 0 gives child 0, page 1
		// gives child 2, and that child is cast to RadioButton.
		int id = position;
		
		// 第二页对应 RadioGroup 中下标为 2 的子控件
		if(position == 1){
			id++;
		}
		((RadioButton) radioGroup.getChildAt(id)).setChecked(true);
	}
	private class ViewPagerAdapter extends FragmentPagerAdapter {

		public ViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the same instance on every call for a given position.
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
        activity = null;
    }
}
