/*
 * Shows one folder's image file names as square cells and toggles each image's selection on tap.
 * Selection lives in the shared Datas.mSelectImg list and the Datas.tianjia_num counter, which
 * this class always changes together. After every tap, the upload button's text is rewritten with
 * the count.
 */
package com.zendefen.heartspa.addimg.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.util.ToastUtil;

import java.util.List;

/**
 * 一个文件夹里的图片；点击选中或取消，选中的路径放进 Datas.mSelectImg，数量记在 Datas.tianjia_num
 */
public class ImageLoaderAdapter extends BaseAdapter {

	private Context context;
	private List<String> mImgs;
	private String dirPath;
	private TextView upload;
	/** 上传按钮原来的文字，后面拼上已选数量 */
	private String uploadText;
	private int numx;

	public ImageLoaderAdapter(Context context, List<String> mImgs, String dirPath, TextView upload, int numx) {
		this.context = context;
		this.mImgs = mImgs;
		this.dirPath = dirPath;
		this.upload = upload;
		// Read once here, so the button must still show its base text when the adapter is built;
		// otherwise the count suffix would be repeated.
		this.uploadText = upload.getText().toString();
		this.numx = numx;
	}

	@Override
	public int getCount() {
		return mImgs.size();
	}

	@Override
	public Object getItem(int position) {
		return mImgs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(context, R.layout.image_loader_item, null);
			// 三列正方形格子
			convertView.setLayoutParams(new AbsListView.LayoutParams(Datas.width / 3, Datas.width / 3));
			holder.iv = (ImageView) convertView.findViewById(R.id.image_loader_item_image);
			holder.select = (ImageView) convertView.findViewById(R.id.image_loader_item_select);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		final String path = dirPath + "/" + mImgs.get(position);
		// 本地图片，GridImageLoaderActivity 退出时按同一路径从缓存移除
		Bitmap bm = ImageLoader.getInsance().loadImage(path, holder.iv, false, true);
		if (bm == null) {
			holder.iv.setImageBitmap(null);
		}
		// Selection is looked up by full path on each bind, so a recycled cell shows the right
		// state.
		setSelected(holder, Datas.mSelectImg.contains(path));
		holder.iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Datas.mSelectImg.contains(path)) {
					Datas.mSelectImg.remove(path);
					Datas.tianjia_num--;
					setSelected(holder, false);
				} else if (Datas.tianjia_num < numx) {
					Datas.mSelectImg.add(path);
					Datas.tianjia_num++;
					setSelected(holder, true);
				} else {
					ToastUtil.showShortToast(context, "最多可上传" + numx + "张图片");
				}
				upload.setText(uploadText + "(" + Datas.tianjia_num + ")");
			}
		});
		return convertView;
	}

	/**
	 * Selected images are dimmed to half opacity and get the check icon; unselecting restores full
	 * opacity and clears the icon.
	 */
	private void setSelected(Holder holder, boolean selected) {
		if (selected) {
			holder.iv.setAlpha(0.5f);
			holder.select.setImageResource(R.drawable.icon_data_select);
		} else {
			holder.iv.setAlpha(1.0f);
			holder.select.setImageBitmap(null);
		}
	}

	class Holder {
		ImageView iv;
		ImageView select;
	}
}
