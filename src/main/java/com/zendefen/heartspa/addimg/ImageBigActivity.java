/*
 * Shows a swipeable full-screen gallery of the image names passed as "contentArray", starting at
 * the "position" extra. A one-based "n/total" counter follows the selected page. Each page is a
 * ZoomImageView loaded from Datas.ImageUrl plus the name. Pages report back through
 * OnFinishListener to close the activity.
 */
package com.zendefen.heartspa.addimg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.view.ZoomImageView;

public class ImageBigActivity extends Activity implements ViewPager.OnPageChangeListener ,ZoomImageView.OnFinishListener{
	private int position;
	private ViewPager viewPager;
	private TextView text;
	private String[] contentArray;
	private MyImgViewPager adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_big);
		Intent intent = getIntent();
		contentArray = intent.getStringArrayExtra("contentArray");
		position = intent.getIntExtra("position", 0);
		initView();
	}

	public void initView() {
		viewPager = (ViewPager) findViewById(R.id.activity_image_big_viewpager);
		adapter = new MyImgViewPager(this);
		viewPager.setAdapter(adapter);
		// Set after the adapter so the start index is within the page count; the counter text
		// below uses the same position.
		viewPager.setCurrentItem(position);
		// Up to three pages each side of the current one stay attached, so nearby images are not
		// reloaded on short swipes.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.viewpager_ui));	
		text = (TextView) findViewById(R.id.bigimg_numtext);
		text.setText((position + 1) + "/" + contentArray.length);
		viewPager.addOnPageChangeListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// Pages are zero-based, so page 0 of 5 reads "1/5".
		text.setText((arg0 + 1) + "/" + contentArray.length);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void FinishListener() {
		finish();
	}

	public class MyImgViewPager extends PagerAdapter {
		Context context;

		public MyImgViewPager(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return contentArray.length;
		}

		@Override
		public boolean isViewFromObject(View v, Object key) {
			// instantiateItem returns the page view itself as its key, so identity comparison is
			// enough.
			return v == key;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ZoomImageView imageview = new ZoomImageView(context);
			// The tag "tag" + position makes a page findable by its index through findViewWithTag.
			imageview.setTag("tag" + position);
			container.addView(imageview);
			ImageLoader.getInsance().loadImage(Datas.ImageUrl+contentArray[position], imageview, true, false);
			imageview.setOnFinishListener(ImageBigActivity.this);
			return imageview;
		}
	}
}
