/*
 * Fills the image grid of one bucket, loading each thumbnail through the shared BitmapCache. It
 * toggles a selection when an image is tapped. Selecting writes a downscaled JPEG copy into
 * /sdcard/HeartSpa/minimage/ and records it in Datas.linshi together with its grid position.
 * Deselecting removes that entry. Cell marks are rebuilt from Datas.linshi on each getView, and
 * the finish label passed in is rewritten with Datas.wannum after every tap.
 */
package com.zendefen.heartspa.addimg.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.addimg.model.BitmapCache;
import com.zendefen.heartspa.addimg.model.BitmapRecycle;
import com.zendefen.heartspa.addimg.model.BitmapUtil;
import com.zendefen.heartspa.addimg.model.ImageItem;
import com.zendefen.heartspa.addimg.model.MinBitmapInfo;
import com.zendefen.heartspa.model.Datas;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 文件夹里面图片显示适配器
 */
public class ImageNextGridAdapter extends BaseAdapter {

	private List<ImageItem> datalist;
	private Context context;
	private TextView wan;
	public BitmapCache cache;

	public ImageNextGridAdapter(Context context, List<ImageItem> list, TextView wan, BitmapCache cache) {
		// The directory is created up front so the click handler can open output files in it; the
		// result of mkdirs is not checked.
		File file = new File("/sdcard/HeartSpa/minimage/");
		file.mkdirs();
		this.datalist = list;
		this.context = context;
		this.wan = wan;
		this.cache = cache;
	}

	@Override
	public int getCount() {
		// A null list, as when no list extra was sent, yields an empty grid.
		return datalist == null ? 0 : datalist.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Holder holder;// 创建一个Holder对象
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(context, R.layout.activity_image_next_gridview_item,
					null);
			holder.iv = (ImageView) convertView.findViewById(R.id.activity_image_gridview_item_image);
			// The cast requires the image's parent in the item layout to be a RelativeLayout. The
			// image is made square at a third of Datas.width, e.g. 1080 gives 360 by 360.
			RelativeLayout.LayoutParams linearParam_img1 = (RelativeLayout.LayoutParams) holder.iv
					.getLayoutParams();
			linearParam_img1.width = Datas.width / 3;
			linearParam_img1.height = Datas.width / 3;
			holder.iv.setLayoutParams(linearParam_img1);
			holder.selected = (ImageView) convertView.findViewById(R.id.activity_image_gridview_item_isselected);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// A reused view may still show another position's mark, so it is reset before the check
		// below.
		holder.iv.setAlpha(1.0f);
		holder.selected.setImageBitmap(null);

		// A cell is marked if any pending entry records this position.
		for (int i = 0; i < Datas.linshi.size(); i++) {
			if (Datas.linshi.get(i).positions == position) {
				holder.iv.setAlpha(0.5f);
				holder.selected.setImageResource(R.drawable.icon_data_select);
			}
		}

		final ImageItem item = datalist.get(position);
		// 将原始布局分文件夹查找出来的路径放到iv
		holder.iv.setTag(item.imagePath);
		cache.displayBmp(holder.iv, item.thumbnailPath, item.imagePath, callback, context);

		// 点击选择的图片
		holder.iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (datalist.get(position).isSelected) {
					holder.selected.setImageBitmap(null);
					holder.iv.setAlpha(1.0f);
					datalist.get(position).isSelected = false;
					for (int i = 0; i < Datas.linshi.size(); i++) {
						if (Datas.linshi.get(i).positions == position) {
							Datas.linshi.remove(i);
						}
					}
					Datas.wannum--;
				} else {
					// Committed plus pending picks must stay below 10: with 7 committed and 2
					// pending, 9 allows one more, after which 10 blocks further picks.
					if (Datas.tianjia_num + Datas.linshi.size() < 10) {
						MinBitmapInfo minbitmap = new MinBitmapInfo();
						String pathname = datalist.get(position).imagePath;
						minbitmap.positions = position;

						// The file is named after the current time in milliseconds.
						String name = System.currentTimeMillis() + ".jpg";
						String pathname1 = "/sdcard/HeartSpa/minimage/" + name;
						FileOutputStream b = null;
						Bitmap bitmap = null;
						boolean saved = false;

						try {
							b = new FileOutputStream(pathname1);
							bitmap = BitmapUtil.getSmallBitmap(BitmapUtil.revitionImageSize(pathname, -1), 100);
							// The compress result decides whether the selection is recorded below.
							saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						} finally {
							try {
								if (b != null) {
									b.flush();
									b.close();
									// The bitmap is recycled only when the stream was opened.
									BitmapRecycle.bitmapRecycle(bitmap);
								}
							} catch (IOException e) {
								// A failed flush or close also counts as not saved.
								saved = false;
								e.printStackTrace();
							}
							// On failure the cell stays unmarked and neither linshi nor wannum
							// changes.
							if (saved) {
								holder.selected.setImageResource(R.drawable.icon_data_select);
								holder.iv.setAlpha(0.5f);
								minbitmap.pathname = pathname1;
								datalist.get(position).isSelected = true;
								Datas.linshi.add(minbitmap);
								Datas.wannum++;
							}
						}
					} else {
						Toast.makeText(context, "最多只能上传10张图片！", Toast.LENGTH_SHORT).show();
					}
				}
				// Runs after every tap, including refused picks, so the label always shows the
				// current wannum.
				wan.setText("上传( " + Datas.wannum + " )");
			}
		});
		return convertView;
	}

	/**
	 * One holder is stored in each inflated view's tag so reused views skip the lookups.
	 */
	class Holder {
		private ImageView iv;
		private ImageView selected;
	}

	BitmapCache.ImageCallback callback = new BitmapCache.ImageCallback() {

		@Override
		public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
			if (imageView != null && bitmap != null) {
				// The first extra parameter is compared with the view's tag; a mismatch means the
				// view now shows another image, so the bitmap is ignored.
				String url = (String) params[0];
				if (url != null && url.equals(imageView.getTag())) {
					imageView.setImageBitmap(bitmap);
				}
			}
		}
	};
}
