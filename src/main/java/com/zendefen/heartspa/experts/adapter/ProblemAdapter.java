/*
 * Lists TeacherData entries from the shared static Datas.lists, each row showing the question
 * text, time, the answering counsellor's name, the advice and a head picture. It owns no data:
 * count, item and row content all read that list, so whoever fills or clears it must call
 * notifyDataSetChanged on this adapter afterwards, and every ProblemAdapter instance shows the
 * same items.
 */
package com.zendefen.heartspa.experts.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.data.TeacherData;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.net.ImageLoader;

/**
 * 问题列表：读共享的 Datas.lists（选中的问题），不另外持有数据
 */
public class ProblemAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	public ProblemAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// An empty Datas.lists gives an empty list view; the list is created at class
		// initialisation, so it is not null unless reassigned.
		return Datas.lists.size();
	}

	@Override
	public Object getItem(int position) {
		return Datas.lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder hoder;
		if (convertView == null) {
			hoder = new ViewHoder();
			convertView = inflater.inflate(R.layout.adapter_problem_layout, null);
			hoder.head = (ImageView) convertView.findViewById(R.id.adapter_problem_head);
			hoder.why = (TextView) convertView.findViewById(R.id.adapter_problem_why);
			hoder.time = (TextView) convertView.findViewById(R.id.adapter_problem_time);
			hoder.name = (TextView) convertView.findViewById(R.id.adapter_problem_name);
			hoder.suggest = (TextView) convertView.findViewById(R.id.adapter_problem_suggest);
			convertView.setTag(hoder);
		} else {
			hoder = (ViewHoder) convertView.getTag();
		}
		TeacherData data = Datas.lists.get(position);
		hoder.why.setText(data.description);//问题描述
		hoder.time.setText(data.create_time);
		hoder.name.setText(data.expert_real_name);//回答的咨询师
		hoder.suggest.setText(data.suggest);//咨询师建议
		// The head view is cleared only when loadImage returns null, so a recycled row does not
		// keep the previous person's picture; when a bitmap is returned this method sets nothing
		// itself.
		Bitmap bm = ImageLoader.getInsance().loadImage(data.getHeadUrl(), hoder.head, true, true);
		if (bm == null) {
			hoder.head.setImageBitmap(null);
		}
		return convertView;
	}

	class ViewHoder {
		ImageView head;
		TextView why;
		TextView time;
		TextView name;
		TextView suggest;
	}

}
