/*
 * Shows the images of one bucket received from ImageGridActivity and lets the user mark images for
 * upload through ImageNextGridAdapter. Selection state lives in static Datas fields: linshi holds
 * pending picks, wannum is the count shown on the finish label, and tianjia_num and
 * minlistimageview hold committed picks. Cancel, back and finish all empty linshi and reset
 * wannum. Finish first copies each pending path into minlistimageview and adds the pending count
 * to tianjia_num. It then calls ExitApplication's exit, with which both picker screens registered.
 */
package com.zendefen.heartspa.addimg;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.addimg.adapter.ImageNextGridAdapter;
import com.zendefen.heartspa.addimg.model.AlbumHelper;
import com.zendefen.heartspa.addimg.model.BitmapCache;
import com.zendefen.heartspa.addimg.model.ExitApplication;
import com.zendefen.heartspa.addimg.model.ImageItem;
import com.zendefen.heartspa.addimg.model.MinBitmapInfo;
import com.zendefen.heartspa.model.Datas;

import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 此类是显示选中文件夹里面的图片
 */
public class ImageNextGridActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	public static final String EXTRA_IMAGE_LIST = "imagelist";

	private BitmapCache bitmapCache;
	private GridView gridView;
	private List<ImageItem> dataList;
	private ImageNextGridAdapter adapter;// 自定义的适配器
	private AlbumHelper helper; // 图片类

	private TextView wan; // 完成
	private TextView title; // 相册名字
	private TextView quxiao; // 取消

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_next_grid);
		gridView = (GridView) findViewById(R.id.activity_image_next_gridview);
		title = (TextView) findViewById(R.id.activity_image_next_grid_title);
		wan = (TextView) findViewById(R.id.activity_image_next_grid_wan);
		// The cancel view shares its id with the one in ImageGridActivity's layout, so onClick
		// matches the same constant.
		quxiao = (TextView) findViewById(R.id.activity_image_gird_quxiao);
		init();
	}

	public void init() {
		ExitApplication.getInstance().addActivity(this);

		helper = AlbumHelper.getHelper();
		helper.init(getApplicationContext());

		// Unchecked cast of the list sent under EXTRA_IMAGE_LIST; if the extra is absent the list
		// is null and the adapter reports zero cells.
		dataList = (List<ImageItem>) getIntent().getSerializableExtra(EXTRA_IMAGE_LIST);
		title.setText(getIntent().getStringExtra("title"));
		// The same cache instance is handed to the adapter for thumbnails and emptied in
		// onDestroy.
		bitmapCache = new BitmapCache(3);

		// The finish label is passed in so the adapter can rewrite its count after every tap on an
		// image.
		adapter = new ImageNextGridAdapter(this, dataList, wan, bitmapCache);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		wan.setOnClickListener(this);
		quxiao.setOnClickListener(this);
	}

	/**
	 * 监听点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_image_gird_quxiao:
			
			// Discarding pending picks and the counter keeps them from showing as selected on the
			// next visit, since the adapter marks cells from Datas.linshi.
			Datas.linshi.clear();
			Datas.wannum = 0;
			finish();
			break;

		case R.id.activity_image_next_grid_wan:
			// Only the saved path is copied into a fresh MinBitmapInfo; the grid position kept in
			// the pending entry is dropped.
			for (int i = 0; i < Datas.linshi.size(); i++) {
				MinBitmapInfo min = new MinBitmapInfo();
				min.pathname = Datas.linshi.get(i).pathname;
				Datas.minlistimageview.add(min);
			}
			// tianjia_num keeps the committed total that the adapter adds to pending picks when
			// enforcing its limit of 10, e.g. 3 committed plus 4 pending makes 7.
			Datas.tianjia_num = Datas.tianjia_num + Datas.linshi.size(); 	
			Toast.makeText(ImageNextGridActivity.this, "正在上传图片...", Toast.LENGTH_SHORT).show();
			
			Datas.linshi.clear();
			Datas.wannum = 0;
			// The pending list is cleared before this call, so the copied entries in
			// minlistimageview are the only record left.
			ExitApplication.getInstance().exit();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back resets the shared state the same way as cancel before the default handling finishes
		// the activity.
		Datas.linshi.clear();
		Datas.wannum = 0;
		super.onBackPressed();
	}

	/**
	 * gridview 监听事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Redrawing makes every visible cell re-read its mark from Datas.linshi.
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Recycles reachable cached bitmaps, skips those already collected, then empties and drops
		// the map.
		if (bitmapCache.imageCache != null) {
			Iterator<Map.Entry<String, SoftReference<Bitmap>>> iter = bitmapCache.imageCache.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<String, SoftReference<Bitmap>> entry = iter.next();
				SoftReference<Bitmap> val = entry.getValue();
				Bitmap bit = val.get();
				if (bit != null) {
					bit.recycle();
				}
			}
			bitmapCache.imageCache.clear();
			bitmapCache.imageCache = null;
		}
		System.gc();
		System.runFinalization();
	}
}
