/*
 * Adapts ImageBucket folders to grid cells showing a cover, a name and a "(count)" text. Covers
 * load through a BitmapCache and reach the callback field, which applies a bitmap only to a cell
 * still tagged with the same path.
 */
package com.zendefen.heartspa.addimg.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.addimg.model.BitmapCache;
import com.zendefen.heartspa.addimg.model.ImageBucket;
import com.zendefen.heartspa.addimg.model.ImageItem;

import java.util.List;

/**
 * 相册（文件夹）列表：封面取文件夹里的第一张图，下面是名字和张数
 */
public class ImageGridAdapter extends BaseAdapter {

	private Context context;
	private List<ImageBucket> dataList;
	public BitmapCache cache;

	public ImageGridAdapter(Context context, List<ImageBucket> dataList) {
		this.context = context;
		this.dataList = dataList;
		cache = new BitmapCache(3);
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(context, R.layout.activity_image_gridview_item, null);
			holder.iv = (ImageView) convertView.findViewById(R.id.activity_image_gridview_item_image);
			holder.name = (TextView) convertView.findViewById(R.id.activity_image_gridview_item_name);
			holder.count = (TextView) convertView.findViewById(R.id.activity_image_gridview_item_count);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		ImageBucket bucket = dataList.get(position);
		holder.name.setText(bucket.bucketName);
		holder.count.setText("(" + bucket.count + ")");
		if (bucket.imageList != null && bucket.imageList.size() > 0) {
			ImageItem item = bucket.imageList.get(0);
			// The path is stored as the ImageView tag before loading starts, so the callback can
			// tell whether the cell was rebound to another folder in the meantime.
			holder.iv.setTag(item.imagePath);
			cache.displayBmp(holder.iv, item.thumbnailPath, item.imagePath, callback, context);
		} else {
			holder.iv.setImageBitmap(null);
		}
		return convertView;
	}

	class Holder {
		ImageView iv;
		TextView name;
		TextView count;
	}

	/**
	 * Shared by every cell; it reads params[0] as the requested path and compares it with the
	 * view's current tag.
	 */
	BitmapCache.ImageCallback callback = new BitmapCache.ImageCallback() {
		@Override
		public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
			// 只在格子还显示同一张图时才放上去
			if (imageView != null && bitmap != null) {
				String url = (String) params[0];
				// A stale result fails this check and is dropped: for example, a slow load for
				// folder A that arrives after the cell has been rebound to folder B.
				if (url != null && url.equals(imageView.getTag())) {
					imageView.setImageBitmap(bitmap);
				}
			}
		}
	};
}
