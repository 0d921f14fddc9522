/*
 * Hosts three fragments (OverDTFragment, OverFXFragment, OverTJFragment) in a ViewPager that is
 * kept in step with a three-button RadioGroup and three indicator views. Tapping a button moves
 * the pager, and swiping the pager checks the matching button; both paths call getCol to move the
 * highlight. The title and id come from the launching intent. getId and the static activity field
 * expose this instance while it is alive, and onDestroy clears the field.
 */
package com.zendefen.heartspa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zendefen.heartspa.fragment.OverDTFragment;
import com.zendefen.heartspa.fragment.OverFXFragment;
import com.zendefen.heartspa.fragment.OverTJFragment;

public class OverProblemActivity extends FragmentBaseActivity implements ViewPager.OnPageChangeListener,View.OnClickListener,RadioGroup.OnCheckedChangeListener {

	private RadioGroup radioGroup;		    //页面切换按钮组
	private Fragment[] fragments;
	private ViewPager viewpager;
	
	private View one,two,three,last;
	private int id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_over_problem);
		// The static reference is set before initView, so it already exists when the fragments are
		// created. onDestroy sets it back to null.
		activity=this;
		initView();
	}
	
	public void initView(){
		Intent intent=getIntent();
		setTitles(intent.getStringExtra("name"));
		id=intent.getIntExtra("id",0);
		radioGroup=(RadioGroup) findViewById(R.id.over_problem_radiogroup);
		viewpager=(ViewPager) findViewById(R.id.over_problem_ViewPager);
		one=findViewById(R.id.view_one);
		two=findViewById(R.id.view_two);
		three=findViewById(R.id.view_three);
		// last starts at the first indicator, matching page 0 which shows first, so the first
		// getCol call resets the right view.
		last=one;
		
		fragments=new Fragment[]{new OverDTFragment(),new OverFXFragment(),new OverTJFragment()};
		viewpager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
		viewpager.addOnPageChangeListener(this);
		// With only three pages, a limit of 3 keeps every fragment alive while switching.
		viewpager.setOffscreenPageLimit(3);//缓存的页面个数
		radioGroup.setOnCheckedChangeListener(this);
	}
	
	public int getId(){
		return id;
	}
	
	private class ViewPagerAdapter extends FragmentPagerAdapter{
		public ViewPagerAdapter(FragmentManager fm){
			super(fm);
		}
		@Override
		public Fragment getItem(int position) {
			// Returns the instances built in initView rather than creating new ones.
			return fragments[position];
		}

		@Override
		public int getCount() {
			return fragments.length;
		}
		
	}
	
	@Override
	public void onCheckedChanged(RadioGroup radiogroup, int b) {
		switch (b) {
		case R.id.over_problem_RadioButton1:
			viewpager.setCurrentItem(0);
			getCol(0);
			break;
		case R.id.over_problem_RadioButton2:
			viewpager.setCurrentItem(1);
			getCol(1);
			break;
		case R.id.over_problem_RadioButton3:
			viewpager.setCurrentItem(2);
			getCol(2);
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
	public void onPageSelected(int arg0) {
		((RadioButton) radioGroup.getChildAt(arg0)).setChecked(true);
		// The line above assumes the RadioGroup's children are RadioButtons in page order, with
		// child 0 for page 0. Checking a button fires onCheckedChanged, which calls setCurrentItem
		// on the page already shown and calls getCol again with the same index.
		getCol(arg0);
	}
	@Override
	public void onClick(View v) {
		
	}
	
	private void getCol(int x){
		// Resets the previously highlighted indicator, then highlights the one for x. Any x other
		// than 0 or 1 selects the third, as with getCol(2).
		last.setBackgroundResource(R.color.white);
		if(x==0){
			one.setBackgroundResource(R.color.titles_bg);
			last=one;
		}else if(x==1){
			two.setBackgroundResource(R.color.titles_bg);
			last=two;
		}else{
			three.setBackgroundResource(R.color.titles_bg);
			last=three;
		}
	}
	
	public static OverProblemActivity activity = null;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		activity=null;
	}
}
