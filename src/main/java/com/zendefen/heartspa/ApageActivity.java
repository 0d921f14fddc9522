/*
 * Runs a one-time tutorial: when Account.getFirst() reports true, it clears the flag and shows
 * three full-screen images in a ViewPager, otherwise it opens MainActivity at once. Each page's
 * bitmap is decoded from a drawable when the pager builds that page. Selecting the last page
 * reveals a view whose click opens MainActivity and finishes this screen. The shared bitmap field
 * holds the most recently decoded image, and onDestroy recycles it.
 */
package com.zendefen.heartspa;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.addimg.model.BitmapRecycle;
import com.zendefen.heartspa.addimg.model.BitmapUtil;
import com.zendefen.heartspa.model.Account;

/**
 * 
 * 初次進入APP   使用教學
 * 
 * 
 * 
 * */
public class ApageActivity extends BaseActivity implements View.OnClickListener,
		ViewPager.OnPageChangeListener {
	private int res[];
	private ViewPager viewPager;
	private MyImgViewPager adapter;
	private View view;
	private Bitmap bitmap;
	private Account account;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		account = new Account(this);
		// The flag is cleared as soon as it is read, so this branch runs only while getFirst()
		// still reports true.
		if(Account.getFirst()){
			Account.setFirst(false);
			setContentView(R.layout.activity_apage);
			// The order here is the page order, so index 0 is the first page. getCount returns 3
			// and onPageSelected treats index 2 as the last page, so this array must keep exactly
			// three entries.
			res = new int[] { R.drawable.app_start_one,
					R.drawable.app_start_two, R.drawable.app_start_ok };

			viewPager = (ViewPager) findViewById(R.id.activity_apage_viewpager);
			view = findViewById(R.id.activity_apage_view);
			view.setOnClickListener(this);
			adapter = new MyImgViewPager(ApageActivity.this);
			viewPager.setAdapter(adapter);
			viewPager.setOnPageChangeListener(this);
		}else{
			IntentActivity();
		}
		

	}

	/**
	 * Finishing after the start removes this screen from the back stack, so Back from MainActivity
	 * does not return to the tutorial.
	 */
	public void IntentActivity() {
		Intent intent = new Intent(ApageActivity.this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	public class MyImgViewPager extends PagerAdapter {
		Context context;

		public MyImgViewPager(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			// This value must equal res.length, because instantiateItem indexes res with each
			// position from 0 up to count minus 1.
			return 3;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// The page key is the ImageView itself, because instantiateItem returns that same
			// view.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only the field is cleared here. The removed page's bitmap is not recycled at this
			// point.
			bitmap = null;
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			ImageView imageview = new ImageView(context);
			imageview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			imageview.setScaleType(ImageView.ScaleType.FIT_XY);
			container.addView(imageview);
			// Each new page overwrites the shared field, so onDestroy recycles only the bitmap
			// decoded last.
			bitmap = BitmapUtil.readResourBitMap(context, res[position]);
			imageview.setImageBitmap(bitmap);

			return imageview;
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
		// Position 2 is the final page. The click target shows only there, so the user has to
		// reach the end to continue, and swiping back hides it again.
		if (arg0 == 2) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BitmapRecycle.bitmapRecycle(bitmap);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_apage_view:
			IntentActivity();
			break;
		default:
			break;
		}	
	}
}
