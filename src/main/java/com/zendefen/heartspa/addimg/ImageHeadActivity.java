/*
 * Shows one image from the "path" extra in a ZoomImageView and closes when the view signals
 * finish. A "flag" extra of "tucao" loads through ImageLoader2 with different loader flags;
 * anything else, including no flag, uses ImageLoader.
 */
package com.zendefen.heartspa.addimg;

import android.app.Activity;
import android.os.Bundle;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.net.ImageLoader2;
import com.zendefen.heartspa.view.ZoomImageView;

public class ImageHeadActivity extends Activity implements ZoomImageView.OnFinishListener{
	private ZoomImageView imageview;
	private String path;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_head);
		initView();
	}

	public void initView(){
		path = getIntent().getStringExtra("path");
		imageview=(ZoomImageView) findViewById(R.id.image_head_imageview);
		String flag = getIntent().getStringExtra("flag");
		if (flag!=null&&flag.equals("tucao")) {
			ImageLoader2.getInsance().loadImage(path, imageview, false, true);
		}else{
			ImageLoader.getInsance().loadImage(path, imageview, true, false);
		}
		imageview.setOnFinishListener(this);
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the ImageLoader cache is evicted, even when the image came through ImageLoader2.
		ImageLoader.getInsance().removeBitmapFromCache(path, false);
	}

	@Override
	public void FinishListener() {
		finish();
	}

}
