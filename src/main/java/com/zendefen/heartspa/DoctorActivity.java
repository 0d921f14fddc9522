/*
 * Hosts two fragments in a ViewPager that is kept in step with a two-button RadioGroup, and opens
 * a filter popup for the current page. Tapping a radio button moves the pager, and swiping a page
 * checks the matching button. Both paths set the where field, which onClick reads to pick
 * TeacherPopupWindowTwo for page 0 or AllQinSuFilterDialog for page 1. The formActivity extra
 * decides whether a back arrow and status bar padding appear, and whether back finishes the
 * activity or goes through KillAll.exitBy2Click.
 */
package com.zendefen.heartspa;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.zendefen.heartspa.fragment.ConsultantFragment;
import com.zendefen.heartspa.fragment.ZeroFragment;
import com.zendefen.heartspa.model.KillAll;
import com.zendefen.heartspa.model.SystemBarTintManager;
import com.zendefen.heartspa.view.AllQinSuFilterDialog;
import com.zendefen.heartspa.view.TeacherPopupWindowTwo;

/**
 * 两个可切换的页面
 */
public class DoctorActivity extends ShouFragmentBaseActivity
		implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener,
		ViewTreeObserver.OnScrollChangedListener, View.OnClickListener {
	private ViewPager viewPager; // viewpager,放fragment
	private RadioGroup radioGroup; // 两个切换按钮的布局
	private ImageView textView; // 顶部右上角的图标，点击弹出筛选窗口
	private View view1; // 第一个按钮下面的线
	private View view2; // 第二个按钮下面的线
	private Fragment[] fragments; // fragment数组
	private ViewPagerAdapter adapter; // viewpager的适配器
	private RelativeLayout relas;
	private String formActivity;
	private ImageView back;
	// 第一页的筛选窗口
	private TeacherPopupWindowTwo popupWindowTwo;
	// 当前选中的页面
	private int where = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctor_activity);
		formActivity = getIntent().getStringExtra("formActivity") + "";
		// Both popups are built before initView registers the click listener, so they exist before
		// the filter icon can be tapped.
		popupWindowTwo = new TeacherPopupWindowTwo(this, 0);
		popupWindow = new AllQinSuFilterDialog(DoctorActivity.this);
		initView();
	}

	// 第二页的筛选窗口
	private AllQinSuFilterDialog popupWindow;
	private String one = "", two = "";

	// 标题栏布局
	private LinearLayout layout;

	public void initView() {
		radioGroup = (RadioGroup) findViewById(R.id.DoctorActivity_RadioGroup);
		viewPager = (ViewPager) findViewById(R.id.DoctorActivity_ViewPager);
		textView = (ImageView) findViewById(R.id.DoctorActivity_choose1);
		view1 = findViewById(R.id.DoctorActivity_view1);
		view2 = findViewById(R.id.DoctorActivity_view2);
		back = (ImageView) findViewById(R.id.doctor_back);
		relas = (RelativeLayout) findViewById(R.id.doctor_relas);
		layout = (LinearLayout) findViewById(R.id.doctor_activity_title_lin);

		radioGroup.setOnCheckedChangeListener(this);
		viewPager.addOnPageChangeListener(this);
		textView.setOnClickListener(this);

		fragments = new Fragment[] { new ConsultantFragment(),
				new ZeroFragment() };
		adapter = new ViewPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		// A limit of 2 keeps both pages' fragments alive, so switching tabs does not rebuild them.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setCurrentItem(0);
		// formActivity is the extra plus "", so a missing extra gives "null" and equals cannot
		// throw; only a launch from HomePageActivity shows the back arrow and pads the title bar.
		if (formActivity.equals("HomePageActivity")) {
			back.setVisibility(View.VISIBLE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				tintManager.setStatusBarTintResource(R.color.titles_bg);
				LinearLayout layout = (LinearLayout) findViewById(R.id.doctor_activity_title_lin);
				// On KitKat and later the status bar is tinted, and the title bar is padded down
				// by the status bar height so its content is not drawn under the bar.
				SystemBarTintManager.SystemBarConfig config = tintManager.getConfig();
				layout.setPadding(0, config.getStatusBarHeight(), 0, 0);
			}
		}
	}

	@Override
	public void back(View view) {
		finish() ;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checked) {
		switch (checked) {
		case R.id.DoctorActivity_RadioButton1:
			where = 0;
			viewPager.setCurrentItem(0);
			break;
		case R.id.DoctorActivity_RadioButton2:
			where = 1;
			viewPager.setCurrentItem(1);
			break;
		}
	}

	/**
	 * Serves the fixed fragments array by position; getCount is 2, so the positions are 0 and 1.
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

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	/**
	 * Checks the radio button at the page's child index, which relies on the group's children
	 * being the buttons in page order; that check fires onCheckedChanged, which asks for the page
	 * that is already current.
	 */
	@Override
	public void onPageSelected(int arg0) {
		((RadioButton) radioGroup.getChildAt(arg0)).setChecked(true);
		switch (arg0) {
		case 0:
			where = 0;
			break;
		case 1:
			where = 1;
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onBackPressed() {
		if (formActivity.equals("HomePageActivity")) {
			finish();
		} else {
			KillAll.exitBy2Click(this);
		}
	}

	@Override
	public void onScrollChanged() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.DoctorActivity_choose1:
			// A where of 0 opens the first page's filter and any other value opens the second
			// page's; both are anchored to relas.
			if (where == 0) {
				popupWindowTwo.SetShow(relas);
			} else {
				popupWindow.SetShow(relas);
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here by returning true, using the same rule as onBackPressed;
		// all other keys go to the superclass.
		boolean returns = true;
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			if (formActivity.equals("HomePageActivity")) {
				finish();
			} else {
				KillAll.exitBy2Click(this);
			}
		} else {
			returns = super.onKeyDown(keyCode, event);
		}
		return returns;
	}
}
