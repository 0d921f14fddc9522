/*
 * Shows every topic circle as a ViewPager page under a scrolling strip of title tabs built from
 * Datas.segTitleArray. Each title gets a tab with a red underline view and an OverCircleFragment
 * whose index argument is its position. Tapping a tab moves the pager, and swiping highlights the
 * matching tab and scrolls the strip to centre it. The isCheck flag tells these two paths apart so
 * neither redoes the other's work.
 */
package com.zendefen.heartspa.circle.activity;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.ShouFragmentBaseActivity;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.FixedSpeedScroller;
import com.zendefen.heartspa.model.SystemBarTintManager;
import com.zendefen.heartspa.net.ConvertUtils;

/**
 * 
 * 全部话题圈共用界面
 */
public class OverCircleActivity extends ShouFragmentBaseActivity implements ViewPager.OnPageChangeListener{

	private Resources res;
	/**
	 * Public and static so it can be read without an instance. It starts as the first page, is
	 * updated in onPageSelected and is cleared in onDestroy.
	 */
	public static  OverCircleFragment nowFragment;
	private int size;
	private OverCircleFragment[] fragments;
	private HorizontalScrollView hScr;
	private boolean isCheck=false;//默认通过滑动切换viewpager的界面
	private int pLeft;
	private TextView lastTx;
	private View lastV;
	private ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_over_circle);
		setTitles("全部话题圈");
		pLeft=ConvertUtils.dip2px(this, 10);
		res=getResources();
		initView();
	}

	public void initView(){
		hScr=(HorizontalScrollView)findViewById(R.id.over_circle_hscr);
		viewPager=(ViewPager)findViewById(R.id.over_circle_viewpager);
		// Must run first: it sets size and fills fragments, which the offscreen limit and the
		// adapter below read.
		initAddTextView();
		viewPager.setOffscreenPageLimit(size);
		viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
		viewPager.addOnPageChangeListener(this);
		FixedSpeedScroller.setmDuration(200);
		FixedSpeedScroller.setViewPagerSpeedTwo(viewPager);
		if (Build.VERSION.SDK_INT >= 19) {
			tintManager.setStatusBarTintResource(R.color.titles_bg);
			LinearLayout layout=(LinearLayout)findViewById(R.id.AllAvtivity_title_lin);
			SystemBarTintManager.SystemBarConfig config = tintManager.getConfig();
			// From API 19 the status bar is tinted, so the title bar is padded down by its height.
			layout.setPadding(0, config.getStatusBarHeight(), 0, 0);
		}
	}
	private void initAddTextView() {
		size=Datas.segTitleArray.length;
		fragments=new OverCircleFragment[size];
		LinearLayout pLin=new LinearLayout(this);
		pLin.setOrientation(LinearLayout.HORIZONTAL);
		for(int x=0;x<size;x++){
			final String name=Datas.segTitleArray[x];
			LinearLayout lin=new LinearLayout(this);
			lin.setPadding(pLeft,0, pLeft,0);
			lin.setOrientation(LinearLayout.VERTICAL);
			// Tag scheme: the tab container is "lin"+x, the underline's tag is x as a string, and
			// the TextView's tag is the underline itself. This lets onPageSelected get from a
			// position to its TextView.
			lin.setTag("lin"+x);
			final TextView tx=new TextView(this);
			tx.setText(name);
			tx.setTextSize(14);
			tx.setTextColor(res.getColor(R.color.xin_logintextcolor));
			tx.setPadding(0, pLeft, 0, pLeft);
			lin.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					isCheck=true;
					initCheckTextView(tx);
				}
			});
			final View view=new View(this);
			view.setBackgroundColor(res.getColor(R.color.red));
			view.setVisibility(View.INVISIBLE);
			view.setTag(x+"");
			tx.setTag(view);//将view设置在textview的tag
			// The text's width is only known after layout, so the underline is sized in a posted
			// runnable: the text's width, 2 pixels high.
			tx.post(new Runnable() {
				@Override
				public void run() {
					int widht=tx.getWidth();
					LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(widht, 2);
					View v=(View) tx.getTag();
					v.setLayoutParams(params);
				}
			});
			if(x==0){
				// Highlights the first tab at creation; its click also asks the pager for item 0.
				lin.performClick();
			}

			lin.addView(tx);
			lin.addView(view);
			pLin.addView(lin);
			Bundle bundle=new Bundle();
			bundle.putInt("index", x);
			OverCircleFragment fragment=new OverCircleFragment();
			fragment.setArguments(bundle);
			fragments[x]=fragment;
		}
		hScr.addView(pLin);
		nowFragment=fragments[0];
	}

	private void initCheckTextView(TextView tx) {
		if(lastTx!=null){
			lastTx.setTextColor(res.getColor(R.color.xin_logintextcolor));
		}
		if(lastV!=null){
			lastV.setVisibility(View.INVISIBLE);
		}


		//当前点击的textview设置
		tx.setTextColor(res.getColor(R.color.titles_bg));
		View v=(View)tx.getTag();
		if(v!=null){
			v.setVisibility(View.VISIBLE);
			// isCheck is cleared only after setCurrentItem, so the onPageSelected that the jump
			// triggers still sees it true and leaves the already highlighted tab alone.
			if(isCheck){
				viewPager.setCurrentItem(Integer.parseInt(v.getTag().toString()));
			}
			lastV=v;
		}

		lastTx=tx;
		isCheck=false;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		nowFragment=fragments[position];
		LinearLayout lin=(LinearLayout)hScr.findViewWithTag("lin"+position);
		// Centres the tab: a tab at left 800 that is 100 wide, with Datas.width 1080, gives 800 -
		// 540 + 50 = 310.
		int sX=lin.getLeft()-Datas.width/2+lin.getWidth()/2;
		hScr.scrollTo(sX, 0);
		
		// Only a swipe arrives with isCheck false. It finds the underline by its position tag,
		// then the TextView whose tag is that underline.
		if(!isCheck){
			View v=hScr.findViewWithTag(position+"");
			TextView tx=(TextView) hScr.findViewWithTag(v);
			initCheckTextView(tx);
		}
		
	}

	public class ViewPagerAdapter extends FragmentPagerAdapter {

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
		// Drops the static reference so it does not keep a fragment after the activity is gone.
		nowFragment=null;
	}
}
