/*
 * Lists image folders from AlbumHelper in a ListView, and on a tap opens GridImageLoaderActivity
 * for that folder's directory. The bucket list is rebuilt from the media store each time this
 * screen is created and is read by the inner adapter.
 */
package com.zendefen.heartspa.addimg;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.addimg.model.AlbumHelper;
import com.zendefen.heartspa.addimg.model.ExitApplication;
import com.zendefen.heartspa.addimg.model.ImageBucket;
import com.zendefen.heartspa.addimg.model.ImageItem;
import com.zendefen.heartspa.net.ImageLoader;

import java.io.File;
import java.util.List;

/**
 * 选择图片第一步：列出手机里有图片的文件夹，点一个进入 GridImageLoaderActivity 选图。
 * 选完后 GridImageLoaderActivity 通过 ExitApplication 把两个界面一起关掉。
 */
public class ListImageLoaderActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private ListView listView;
	private List<ImageBucket> buckets;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_image_loader);
		setTitles("选择相册");
		ExitApplication.getInstance().addActivity(this);
		AlbumHelper helper = AlbumHelper.getHelper();
		// init must run before getImagesBucketList, which queries through the stored content
		// resolver.
		helper.init(getApplicationContext());
		// true forces a fresh scan, so folders added since the last visit appear.
		buckets = helper.getImagesBucketList(true);
		listView = (ListView) findViewById(R.id.list_image_loader_listview);
		listView.setAdapter(new BucketAdapter());
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 文件夹路径取自其中第一张图片
		File first = new File(buckets.get(position).imageList.get(0).imagePath);
		Intent intent = new Intent(this, GridImageLoaderActivity.class);
		intent.putExtra("dir", first.getParent());
		// The fromeActivity extra is forwarded unchanged, so the grid screen gets the same value
		// this screen was started with.
		intent.putExtra("fromeActivity", getIntent().getStringExtra("fromeActivity"));
		startActivity(intent);
	}

	private class BucketAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return buckets.size();
		}

		@Override
		public Object getItem(int position) {
			return buckets.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// No holder is used: the three child views are looked up on every bind.
			if (convertView == null) {
				convertView = LayoutInflater.from(ListImageLoaderActivity.this).inflate(
						R.layout.list_image_loader_item, null);
			}
			ImageView img = (ImageView) convertView.findViewById(R.id.list_image_loader_item_img);
			TextView name = (TextView) convertView.findViewById(R.id.list_image_loader_item_name);
			TextView count = (TextView) convertView.findViewById(R.id.list_image_loader_item_count);
			ImageBucket bucket = buckets.get(position);
			ImageItem item = bucket.imageList.get(0);
			name.setText(bucket.bucketName);
			count.setText(bucket.count + "张");
			// The cover is the folder's first image, which is its newest added, using the
			// thumbnail when the media store has one and the full image otherwise.
			ImageLoader.getInsance().loadImage(
					item.thumbnailPath != null ? item.thumbnailPath : item.imagePath, img, false, true);
			return convertView;
		}
	}
}
