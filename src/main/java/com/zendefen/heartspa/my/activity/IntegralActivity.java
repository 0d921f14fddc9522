/*
 * Shows points details as two fragment pages in a ViewPager kept in sync with a radio group.
 * Swiping selects the radio button at the same index, and checking a button moves the pager to its
 * page. The static activity field and the public text views let code outside this class set the
 * header values while the screen is alive.
 */
package com.zendefen.heartspa.my.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zendefen.heartspa.FragmentBaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.my.fragment.IntegralFragmentOne;
import com.zendefen.heartspa.my.fragment.IntegralFragmentTwo;

/**
 * 我的积分
 */
public class IntegralActivity extends FragmentBaseActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
	
	/**
	 * Set in onCreate and cleared in onDestroy, so it is null whenever no instance is showing.
	 */
	public static IntegralActivity activity;
	
	private ViewPager viewpager;
	private RadioGroup radioGroup;
	
	private Fragment[] fragments;
	
	/**
	 * Public so code outside the activity can set their text.
	 */
	public TextView keyong, zong, yiyong;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_integra);
		activity = this;
		setTitles("积分明细");
		viewpager = (ViewPager) findViewById(R.id.activity_integra_ViewPager);
		radioGroup = (RadioGroup) findViewById(R.id.activity_integra_radioGroup1);
		
		keyong = (TextView) findViewById(R.id.activity_integra_keyong);
		zong = (TextView) findViewById(R.id.activity_integra_zong);
		yiyong = (TextView) findViewById(R.id.activity_integra_yiyong);
		
		// The fragments are created once, and the adapter hands out these same instances instead
		// of building new ones.
		fragments = new Fragment[2];
		fragments[0] = new IntegralFragmentOne();
		fragments[1] = new IntegralFragmentTwo();
		
		viewpager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
		viewpager.setOnPageChangeListener(this);
		radioGroup.setOnCheckedChangeListener(this);
		
		// With only two pages, a limit of 2 keeps both fragments alive when swiping.
		viewpager.setOffscreenPageLimit(2);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	/**
	 * Uses the page index as a child index, so the radio buttons must sit in the group in page
	 * order with no other children in front of them.
	 */
	@Override
	public void onPageSelected(int arg0) {
		((RadioButton) radioGroup.getChildAt(arg0)).setChecked(true);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCheckedChanged(RadioGroup radiogroup, int id) {
		// Each radio id maps to a fixed page; any other id leaves the pager where it is.
		switch (id) {
		case R.id.activity_integra_radio0:
			viewpager.setCurrentItem(0);
			break;
		case R.id.activity_integra_radio1:
			viewpager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}
	
	private class ViewPagerAdapter extends FragmentPagerAdapter {
		
		public ViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int arg0) {
			return fragments[arg0];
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
