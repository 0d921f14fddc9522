/*
 * Two-page screen with a TucaoFragment as page 0 and a TeacherFragment as page 1 in a ViewPager,
 * kept in step with a two-button RadioGroup. A swipe checks the matching button and a button check
 * moves the pager; either way initGone shows the three title icons only on page 0. The
 * formActivity extra sets the back behaviour and the start page. Arriving from HomePageActivity
 * shows a back button, opens page 1 and finishes on back. Otherwise back goes through
 * KillAll.exitBy2Click and the page follows HomePageActivity.instart.tuchao. When the public isA
 * flag is set, a touch outside TucaoFragment's tLin hides the keyboard and that view; this class
 * only ever clears isA.
 */
package com.zendefen.heartspa;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zendefen.heartspa.dialog.TucaoDialog;
import com.zendefen.heartspa.experts.activity.MakeComplaintsActivity;
import com.zendefen.heartspa.experts.activity.RelatedToMeActivity;
import com.zendefen.heartspa.fragment.TeacherFragment;
import com.zendefen.heartspa.fragment.TucaoFragment;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.KillAll;

public class TeacherActivity extends ShouFragmentBaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener,
		ViewTreeObserver.OnScrollChangedListener, View.OnClickListener {
	private RadioGroup radioGroup;
	private ViewPager viewPager;
	private ViewPagerAdapter adapter;
	private Fragment[] fragments;
	public TucaoDialog dialog;
	private ImageView ssImg, fbImg, iv_message;
	private String formActivity;
	private LinearLayout layout;
	/**
	 * Live instance for other screens; cleared in onDestroy.
	 */
	public static TeacherActivity activity;
	public boolean isA = false;
	public TextView tv_message_number;// 未读消息

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacher_activity);
		activity = this;
		fbImg = (ImageView) findViewById(R.id.teacher_fabu);
		tv_message_number = (TextView) findViewById(R.id.tv_message_number);
		fbImg.setOnClickListener(this);
		iv_message = (ImageView) findViewById(R.id.teacher_qq);
		iv_message.setOnClickListener(this);
		// Appending "" turns a missing extra into the string "null", so the equals calls below and
		// in onBackPressed, onKeyDown and onResume never get a null receiver.
		formActivity = getIntent().getStringExtra("formActivity")+"";
		if (!formActivity.equals(HomePageActivity.class.getSimpleName())) {
			findViewById(R.id.teacher_back).setVisibility(View.GONE);
		}else{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				tintManager.setStatusBarTintResource(R.color.titles_bg);
			}
		}
		layout = (LinearLayout) findViewById(R.id.teacher_activity_title_lin);
		viewPager = (ViewPager) findViewById(R.id.Teacher_ViewPager);
		radioGroup = (RadioGroup) findViewById(R.id.TeacherActivity_RadioGroup);
		ssImg = (ImageView) findViewById(R.id.teacher_ss);
		ssImg.setOnClickListener(this);

		viewPager.addOnPageChangeListener(this);
		radioGroup.setOnCheckedChangeListener(this);
		// Array order must match the RadioGroup's child order and the 0 and 1 cases of initGone,
		// because onPageSelected indexes the buttons by page.
		fragments = new Fragment[2];
		fragments[0] = new TucaoFragment();
		fragments[1] = new TeacherFragment();
		adapter = new ViewPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		// Keeps both pages alive while switching, so neither fragment is recreated as the user
		// moves between them.
		viewPager.setOffscreenPageLimit(2);
		// From HomePageActivity the screen opens on page 1. Otherwise it follows tuchao if
		// HomePageActivity is live. If neither holds, the pager stays on page 0.
		if(formActivity.equals(HomePageActivity.class.getSimpleName())){
			viewPager.setCurrentItem(1);
		}else if(HomePageActivity.instart!=null){
			if(HomePageActivity.instart.tuchao){
				viewPager.setCurrentItem(0);
			}else{
				viewPager.setCurrentItem(1);
			}
		}
	}

	private class ViewPagerAdapter extends FragmentPagerAdapter {

		public ViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int arg0) {
			// Returns the instances built in onCreate, so each fragment exists once for the
			// activity's life.
			return fragments[arg0];
		}

		@Override
		public int getCount() {
			return fragments.length;
		}
	}

	@Override
	public void onBackPressed() {
		// Same branch as onKeyDown: finish when opened from HomePageActivity, otherwise
		// KillAll.exitBy2Click.
		if (formActivity.equals(HomePageActivity.class.getSimpleName())) {
			finish();
		} else {
			KillAll.exitBy2Click(TeacherActivity.this);
		}
	}

	@Override
	public void back(View view) {
		finish();
	}

	@Override
	public void onScrollChanged() {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// Checking the button at the same index fires onCheckedChanged, which asks the pager for
		// the page it already shows.
		initGone(arg0);
		((RadioButton) radioGroup.getChildAt(arg0)).setChecked(true);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.TeacherActivity_RadioButton1:
			initGone(0);
			viewPager.setCurrentItem(0);
			break;
		case R.id.TeacherActivity_RadioButton2:
			initGone(1);
			viewPager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}

	/**
	 * Only 0 and 1 change anything; any other index leaves the icons as they are.
	 */
	private void initGone(int x) {
		if (x == 0) {
			iv_message.setVisibility(View.VISIBLE);
			ssImg.setVisibility(View.VISIBLE);
			fbImg.setVisibility(View.VISIBLE);
		} else if (x == 1) {
			iv_message.setVisibility(View.GONE);
			ssImg.setVisibility(View.GONE);
			fbImg.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.teacher_ss:
			// Created on first tap and reused after that.
			if (dialog == null) {
				dialog = new TucaoDialog(TeacherActivity.this);
			}
			dialog.setShow();
			break;
		case R.id.teacher_qq:
			// Both icons send a signed-out user to SignInActivity instead of their target screen.
			if (Datas.IsSignIn) {
				setIntent(RelatedToMeActivity.class);
			} else {
				setIntent(SignInActivity.class);
			}
			break;
		case R.id.teacher_fabu:

			if (Datas.IsSignIn) {
				setIntent(MakeComplaintsActivity.class);
			} else {
				setIntent(SignInActivity.class);
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isRe;
		// Back is handled here and the event is consumed by returning true, so the key path does
		// not reach onBackPressed.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			if (formActivity.equals(HomePageActivity.class.getSimpleName())) {
				finish();
			} else {
				KillAll.exitBy2Click(TeacherActivity.this);
			}
			isRe = true;
		} else {
			isRe = super.onKeyDown(keyCode, event);
		}
		return isRe;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume clears isA and reapplies the start-page rule from onCreate, so coming back
		// to this screen can move the pager.
		isA = false;
		if(formActivity.equals(HomePageActivity.class.getSimpleName())){
			viewPager.setCurrentItem(1);
		}else if(HomePageActivity.instart!=null){
			if(HomePageActivity.instart.tuchao){
				viewPager.setCurrentItem(0);
			}else{
				viewPager.setCurrentItem(1);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		activity = null;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// Only an ACTION_DOWN while isA is set is checked. Returning true swallows that touch, so
		// the view under the finger does not get it.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			if (isA) {
				View v = getCurrentFocus();
				if (isShouldHideInput(ev)) {

					hideKeyboard(v);
					isA = false;
					return true;
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 根据输入栏所在坐标和用户点击的坐标相对比， 来判断是否隐藏键盘，因为当用户点击输入栏时则不能隐藏
	 * 
	 * @param event
	 *            ：event
	 * @return 点击位置在输入栏之外时为 true
	 */
	private boolean isShouldHideInput(MotionEvent event) {
		// Only the vertical position is compared. For example, if tLin's top is 1000 and its
		// height 120, bottom is 1120; a tap at y 900 returns true, and a tap at y 1050 returns
		// false.
		if (TucaoFragment.intStatic.tLin != null) {
			int[] leftTop = { 0, 0 };
			TucaoFragment.intStatic.tLin.getLocationInWindow(leftTop);
			int top = leftTop[1];
			int bottom = top + TucaoFragment.intStatic.tLin.getHeight();
			if (event.getY() < top || event.getY() > bottom) {
				return true;
			}
		}
		return false;
	}

	private void hideKeyboard(View v) {
		if (isA) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// Uses the window token of the view that had focus when the touch came in.
			imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);

			if (TucaoFragment.intStatic != null) {
				// Also hides the tLin panel, so both the keyboard and its input row go away
				// together.
				TucaoFragment.intStatic.tLin.setVisibility(View.GONE);
			}
		}
	}
}
