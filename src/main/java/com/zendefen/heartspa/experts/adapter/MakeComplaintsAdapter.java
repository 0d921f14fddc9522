/*
 * Shows the images picked for a complaint in a grid backed directly by the static Datas.mSelectImg
 * list, so the count and contents follow that shared list. Each cell loads its image, shows a
 * delete icon, and opens ImageHeadActivity with the path and a flag when tapped. Upload state
 * comes from static fields of MakeComplaintsActivity: index marks the image being sent and isUp
 * tells whether an upload is running.
 */
package com.zendefen.heartspa.experts.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.addimg.ImageHeadActivity;
import com.zendefen.heartspa.experts.activity.MakeComplaintsActivity;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.net.ImageLoader;

public class MakeComplaintsAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;

	public MakeComplaintsAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		return Datas.mSelectImg.size();
	}

	@Override
	public Object getItem(int arg0) {
		return Datas.mSelectImg.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		ViewHoder viewHoder = null;
		if (convertView == null) {
			viewHoder = new ViewHoder();
			convertView = inflater.inflate(R.layout.album_item, null);
			viewHoder.img = (ImageView) convertView.findViewById(R.id.album_item_img);
			viewHoder.delet = (ImageView) convertView.findViewById(R.id.album_item_img_dele);
			viewHoder.pro = (ProgressBar) convertView.findViewById(R.id.album_item_pro);
			// The delete icon and square sizing are the same for every cell, so they are set only
			// when the row is inflated.
			viewHoder.delet.setVisibility(View.VISIBLE);
			SetLayoutParams(viewHoder.img);
			convertView.setTag(viewHoder);
		} else {
			viewHoder = (ViewHoder) convertView.getTag();
		}
		ImageLoader.getInsance().loadImage(Datas.mSelectImg.get(position), viewHoder.img, false, true);
		// The spinner appears only on the cell that is uploading right now.
		if (MakeComplaintsActivity.index == position && MakeComplaintsActivity.isUp) {
			viewHoder.pro.setVisibility(View.VISIBLE);
		} else {
			viewHoder.pro.setVisibility(View.GONE);
		}
		// Cells at or after index are dimmed during an upload; with index 2, positions 2 and up
		// get half alpha while 0 and 1 stay opaque.
		if (MakeComplaintsActivity.index <= position && MakeComplaintsActivity.isUp) {
			viewHoder.img.setAlpha(0.5f);
		} else {
			viewHoder.img.setAlpha(1.0f);
		}
		viewHoder.delet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The shared counter is lowered together with removing the path, and
				// notifyDataSetChanged makes the grid read the new list size.
				Datas.tianjia_num--;
				Datas.mSelectImg.remove(position);
				notifyDataSetChanged();
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent headintent = new Intent(context, ImageHeadActivity.class);
				headintent.putExtra("path", Datas.mSelectImg.get(position));
				headintent.putExtra("flag", "tucao");
				context.startActivity(headintent);
			}
		});
		return convertView;
	}

	public void SetLayoutParams(ImageView im) {
		// A quarter of Datas.width minus 5 pixels is used for both sides to make a square; a width
		// of 1080 gives 265. The cast requires the image's parent to be a RelativeLayout.
		int width = Datas.width / 4 - 5;
		RelativeLayout.LayoutParams linearParam_img = (RelativeLayout.LayoutParams) im
				.getLayoutParams();
		linearParam_img.width = width;
		linearParam_img.height = width;
		im.setLayoutParams(linearParam_img);
	}

	class ViewHoder {
		ImageView img;
		ImageView delet;
		ProgressBar pro;
	}

}
