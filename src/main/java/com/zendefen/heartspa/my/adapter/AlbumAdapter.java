/*
 * Feeds the album grid with uploaded images from list first, then locally selected images from
 * Datas.mSelectImg, then one add tile. getCount caches the combined size, and getView uses it to
 * decide each tile's kind. AlbumActivity.instart supplies the IsVitl flag, the index that marks
 * progress, and the actions for delete, enlarge and modify.
 */
package com.zendefen.heartspa.my.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.dialog.SelectPictureDiaLog;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.activity.AlbumActivity;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.util.ToastUtil;

import java.util.List;

public class AlbumAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<String> list;
	private SelectPictureDiaLog dialog;
	private int size;
	private Context context;

	public AlbumAdapter(Context context, List<String> list) {
		this.inflater = LayoutInflater.from(context);
		dialog = new SelectPictureDiaLog(context, 1);
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// Caches the image count for getView; the extra slot is the add tile. Example: 3 uploaded
		// and 2 selected give size 5 and 6 positions.
		size = Datas.mSelectImg.size() + list.size();
		return size + 1;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHoder viewHoder;
		if (convertView == null) {
			viewHoder = new ViewHoder();
			convertView = inflater.inflate(R.layout.album_item, null);
			viewHoder.img = (ImageView) convertView
					.findViewById(R.id.album_item_img);
			viewHoder.delet = (ImageView) convertView
					.findViewById(R.id.album_item_img_dele);
			viewHoder.pro = (ProgressBar) convertView
					.findViewById(R.id.album_item_pro);
			// Sized only on inflation, since recycled views keep their layout params.
			SetLayoutParams(viewHoder.img);
			convertView.setTag(viewHoder);
		} else {
			viewHoder = (ViewHoder) convertView.getTag();
		}

		if (position < size) {
			if (AlbumActivity.instart.IsVitl) {
				viewHoder.delet.setVisibility(View.VISIBLE);
			} else {
				viewHoder.delet.setVisibility(View.GONE);
			}
			if (position < list.size()) {
				ImageLoader.getInsance().loadImage(
						Datas.ImageUrl + list.get(position), viewHoder.img,
						true, true);
				viewHoder.pro.setVisibility(View.GONE);
				viewHoder.img.setAlpha(1f);
			} else {
				// Selected images are indexed after the uploaded ones: with 3 uploaded, position 4
				// shows mSelectImg item 1.
				ImageLoader.getInsance().loadImage(
						Datas.mSelectImg.get(position - list.size()),
						viewHoder.img, false, true);
				// The selected image at index gets the spinner, and it and every later one are
				// dimmed to half alpha.
				if (AlbumActivity.instart.index == position - list.size()) {
					viewHoder.pro.setVisibility(View.VISIBLE);
				} else {
					viewHoder.pro.setVisibility(View.GONE);
				}
				if (AlbumActivity.instart.index <= position - list.size()) {
					viewHoder.img.setAlpha(0.5f);
				} else {
					viewHoder.img.setAlpha(1f);
				}

			}
			viewHoder.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		if (position == size) {
			// The add tile resets visibility, alpha and scale because a recycled view may still
			// carry an image tile's state.
			viewHoder.delet.setVisibility(View.GONE);
			viewHoder.pro.setVisibility(View.GONE);
			viewHoder.img.setAlpha(1f);
			viewHoder.img.setScaleType(ImageView.ScaleType.FIT_XY);
			viewHoder.img.setImageResource(R.drawable.add_pic_btn_bg);
		}
		viewHoder.delet.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Datas.lis.size() > 10) {
					String pa = "";
					String pathString = Datas.lis.get(10);
					if (pathString != null && !pathString.equals("")) {
						String[] paths = pathString.split(";");
						int n = 0;
						for (int x = 0; x < paths.length; x++) {
							// Because of short-circuiting, n counts only non-empty entries, so
							// position matches the n-th real path; that entry is blanked and left
							// out of the rebuilt string. Example: a;b;c with position 1 becomes
							// a;c.
							if (!paths[x].equals("") && n++ == position) {
								paths[x] = "";
							}
							if (!paths[x].equals("")) {

								pa += paths[x] + ";";
							}
						}
						if (!pa.equals("")) {
							// Drops the trailing separator the loop appended.
							pa = pa.substring(0, pa.length() - 1);
						}
						AlbumActivity.instart.setModify(pa, 9);
						notifyDataSetChanged();
					}
				}
			}
		});

		viewHoder.img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// While IsVitl is false, image tiles open the enlarged view and the add tile opens
				// the picture dialog, unless Datas.tianjia_num is already 10.
				if (!AlbumActivity.instart.IsVitl) {
					if (position < size) {
						AlbumActivity.instart.IntentBigImg(position);
					} else {
						if (Datas.tianjia_num == 10) {
							ToastUtil.showShortToast(context, "最多只能上传10张图片！");
						} else {
							dialog.show();
						}
					}
				}
			}
		});
		return convertView;
	}

	class ViewHoder {
		ImageView img;
		ImageView delet;
		ProgressBar pro;
	}

	public void SetLayoutParams(ImageView im) {
		// Five tiles per row with 5 trimmed from each: a width of 1080 gives 211, used for both
		// sides. The cast needs the image's parent to be a RelativeLayout.
		int width = (Datas.width / 5) - 5;
		RelativeLayout.LayoutParams linearParam_img = (RelativeLayout.LayoutParams) im.getLayoutParams();
		linearParam_img.width = width;
		linearParam_img.height = width;
		im.setLayoutParams(linearParam_img);
	}
}
