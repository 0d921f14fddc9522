/*
 * Binds each comment in the given list to a row showing the commenter's avatar, name, reply text
 * and question description. Rows reuse their views through the HoderView tag.
 */
package com.zendefen.heartspa.experts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.experts.data.DoorServiceData;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.net.ImageLoader;

import java.util.List;

/**
 * 类描述:评论适配器
 */
public class DoorServiceAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private List<DoorServiceData> list;

	public DoorServiceAdapter(Context context, List<DoorServiceData> list) {
		super();
		layoutInflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoderView hoderView;

		if (convertView == null) {
			hoderView = new HoderView();
			convertView = layoutInflater.inflate(R.layout.experts_evaluation_listview_item, null);
			hoderView.img = (ImageView) convertView.findViewById(R.id.evaluatin_listview_item_img);//图片
			hoderView.name = (TextView) convertView.findViewById(R.id.evaluatin_listview_item_name);//名字
			hoderView.content = (TextView) convertView.findViewById(R.id.evaluatin_listview_item_content);//回复
			hoderView.posi = (TextView) convertView.findViewById(R.id.evaluatin_listview_item_posi);//标签
			convertView.setTag(hoderView);
		} else {
			hoderView = (HoderView) convertView.getTag();
		}

		DoorServiceData data = list.get(position);
		// A nickname that is empty or the literal text "null" falls back to a masked username;
		// nickname itself must not be null.
		if (!data.nickname.equals("null") && !data.nickname.equals("")) {
			hoderView.name.setText(data.nickname);
		} else {
			String username = data.username;
			// Keeps characters 0–2 and 7–10 with four stars between them, so username needs at
			// least 11 characters. Example: "abcdefghijk" becomes "abc****hijk".
			hoderView.name.setText(username.substring(0,3) + "****"
					+ username.substring(7, 11));
		}
		hoderView.content.setText(data.content);
		hoderView.posi.setText(data.question_description);

		// The avatar URL is the shared image base plus the relative path stored on the comment.
		ImageLoader.getInsance().loadImage(Datas.ImageUrl + data.user_header_img, hoderView.img, true, true);

		return convertView;
	}

	public class HoderView {
		ImageView img;
		TextView name;
		TextView content;
		TextView posi;
	}

}
