/*
 * Shows the device's image groups (buckets from AlbumHelper) in a grid and opens
 * ImageNextGridActivity for the tapped bucket. The bucket's image list and name are passed in the
 * intent. The cancel text simply finishes the screen. The activity registers itself with
 * ExitApplication, so the completion action in ImageNextGridActivity can close both screens
 * together. When destroyed, it recycles the bitmaps held in the adapter's cache and asks for
 * garbage collection.
 */
package com.zendefen.heartspa.addimg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.addimg.adapter.ImageGridAdapter;
import com.zendefen.heartspa.addimg.model.AlbumHelper;
import com.zendefen.heartspa.addimg.model.ExitApplication;
import com.zendefen.heartspa.addimg.model.ImageBucket;

import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ImageGridActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	public static final String EXTRA_IMAGE_LIST = "imagelist";

	private List<ImageBucket> dataList;
	private GridView gridview;
	private ImageGridAdapter adapter;// 自定义的适配器
	private AlbumHelper helper;
	private TextView quxiao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_grid);
		initView();
	}

	public void initView() {
		// Registering here is what lets ExitApplication's exit, called when selection is
		// completed, reach this screen too.
		ExitApplication.getInstance().addActivity(this);

		helper = AlbumHelper.getHelper();
		// The helper is given the application context before the bucket list is requested from it.
		helper.init(getApplicationContext());

		// The same list backs the adapter and the position lookup in onItemClick, so grid
		// positions map directly to list indexes.
		dataList = helper.getImagesBucketList(false);

		gridview = (GridView) findViewById(R.id.activity_image_gridview);
		quxiao = (TextView) findViewById(R.id.activity_image_gird_quxiao);

		// A fully transparent colour as selector hides the default pressed highlight on cells.
		gridview.setSelector(new ColorDrawable(0));

		adapter = new ImageGridAdapter(this, dataList);

		quxiao.setOnClickListener(this);

		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_image_gird_quxiao:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent = new Intent(ImageGridActivity.this,
				ImageNextGridActivity.class);
		// The image list is cast to Serializable to travel in the intent; ImageNextGridActivity
		// reads it back with getSerializableExtra under the same key, and reads the title under
		// "title".
		intent.putExtra(ImageNextGridActivity.EXTRA_IMAGE_LIST,
				(Serializable) dataList.get(position).imageList);
		intent.putExtra("title", dataList.get(position).bucketName);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Bitmaps still reachable through their soft references are recycled, while entries
		// already cleared by the collector return null and are skipped; the map is then emptied
		// and dropped.
		if (adapter.cache.imageCache != null) {
			Iterator<Map.Entry<String, SoftReference<Bitmap>>> iter = adapter.cache.imageCache
					.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<String, SoftReference<Bitmap>> entry = iter.next();
				SoftReference<Bitmap> val = entry.getValue();
				Bitmap bit = val.get();
				if (bit != null) {
					bit.recycle();
				}
			}
			adapter.cache.imageCache.clear();
			adapter.cache.imageCache = null;
		}
		// Only a request: the runtime may or may not collect or finalize immediately.
		System.gc();
		System.runFinalization();
	}
}
