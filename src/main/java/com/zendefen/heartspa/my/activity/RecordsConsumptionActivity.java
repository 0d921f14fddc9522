/*
 * Shows the account records as three swipeable pages, each with a radio button and an underline
 * view. Index i ties button i, line i and page i together. Checking a button moves the pager, and
 * selecting a page checks its button and shows only that page's underline. The arrays are filled
 * in onCreate before the listeners are attached, and the underline for page 0 is set by hand at
 * the end.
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

import com.zendefen.heartspa.FragmentBaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.my.fragment.OverFragment;
import com.zendefen.heartspa.my.fragment.OverThereFragment;
import com.zendefen.heartspa.my.fragment.OverTwoFragment;

/**
 * 消费记录：全部、收入、支出三页（账单类型 0、1、2），选中页的按钮下显示横线
 */
public class RecordsConsumptionActivity extends FragmentBaseActivity implements
		RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
	private RadioGroup radioGroup;
	private RadioButton[] buttons;
	/**
	 * There is one underline view per button, using the same indexes as buttons and fragments.
	 */
	private View[] lines;
	private ViewPager viewPager;
	private Fragment[] fragments;
	private final String[] titles = { "全部", "收入", "支出" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_records_consumption);
		setTitles("消费记录");
		radioGroup = (RadioGroup) findViewById(R.id.activity_records_consumption_RadioGroup);
		viewPager = (ViewPager) findViewById(R.id.activity_records_consumption_ViewPager);
		buttons = new RadioButton[] {
				(RadioButton) findViewById(R.id.activity_records_consumption_RadioButton1),
				(RadioButton) findViewById(R.id.activity_records_consumption_RadioButton2),
				(RadioButton) findViewById(R.id.activity_records_consumption_RadioButton3) };
		lines = new View[] { findViewById(R.id.activity_records_consumption_View1),
				findViewById(R.id.activity_records_consumption_View2),
				findViewById(R.id.activity_records_consumption_View3) };
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setText(titles[i]);
		}
		fragments = new Fragment[] { new OverFragment(), new OverTwoFragment(), new OverThereFragment() };
		viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
		// 2 is fragments.length - 1, so all three pages stay alive.
		viewPager.setOffscreenPageLimit(2);
		radioGroup.setOnCheckedChangeListener(this);
		viewPager.addOnPageChangeListener(this);
		// This setChecked call reaches onCheckedChanged and then setCurrentItem(0). The pager
		// already starts on page 0, though, so onPageSelected need not fire, and setLine(0) is
		// called directly below.
		buttons[0].setChecked(true);
		setLine(0);
	}

	/**
	 * Shows only the underline at position. The others become INVISIBLE rather than GONE, so they
	 * keep their space in the layout. A position outside 0..2 hides every underline.
	 */
	private void setLine(int position) {
		for (int i = 0; i < lines.length; i++) {
			lines[i].setVisibility(i == position ? View.VISIBLE : View.INVISIBLE);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Same search as in the appointment screen. An id that matches no button leaves the pager
		// where it is.
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i].getId() == checkedId) {
				viewPager.setCurrentItem(i);
			}
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Updates both the button and the underline. The button's listener then asks for the page
		// that is already current.
		buttons[position].setChecked(true);
		setLine(position);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	/**
	 * Returns the fragments created in onCreate, one per index.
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
