/*
 * List adapter for first-level contacts. Each row shows nickname, role label, join time and a
 * circular avatar, which ImageLoader loads from Datas.ImageUrl plus the header image name. Rows
 * are recycled through a holder in the view tag, and the list passed in is used directly.
 */
package com.zendefen.heartspa.circle.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.data.OnePeopleDetails;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.view.CircularImage;

import java.util.List;

/**
 * 一度人脉：头像、昵称、身份（用户/咨询师）和加入时间
 */
public class OnePeopleAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<OnePeopleDetails> details;

	public OnePeopleAdapter(Context context, List<OnePeopleDetails> details) {
		this.mInflater = LayoutInflater.from(context);
		this.details = details;
	}

	@Override
	public int getCount() {
		return details.size();
	}

	@Override
	public Object getItem(int position) {
		return details.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder viewHoder;
		if (convertView == null) {
			viewHoder = new ViewHoder();
			convertView = mInflater.inflate(R.layout.one_people_item, null);
			viewHoder.head = (CircularImage) convertView.findViewById(R.id.one_people_item_head);
			viewHoder.name = (TextView) convertView.findViewById(R.id.one_people_item_name);
			viewHoder.type = (TextView) convertView.findViewById(R.id.one_people_item_type);
			viewHoder.time = (TextView) convertView.findViewById(R.id.one_people_item_time);
			convertView.setTag(viewHoder);
		} else {
			viewHoder = (ViewHoder) convertView.getTag();
		}
		OnePeopleDetails data = details.get(position);
		viewHoder.name.setText(data.info.nickname);
		// userType 由 OnePeopleResponse 设置："1" 用户，"2" 咨询师
		if ("2".equals(data.info.userType)) {
			viewHoder.type.setText("咨询师");
		} else {
			viewHoder.type.setText("用户");
		}
		viewHoder.time.setText(data.create_time);
		Bitmap bm = ImageLoader.getInsance().loadImage(Datas.ImageUrl + data.info.headerImg, viewHoder.head, true, true);
		// When loadImage returns null, the avatar is cleared so a recycled row does not keep the
		// picture it showed for an earlier position.
		if (bm == null) {
			viewHoder.head.setImageBitmap(null);
		}
		return convertView;
	}

	private class ViewHoder {
		CircularImage head;
		TextView name;
		TextView type;
		TextView time;
	}
}
