/*
 * Shows each string of a fixed array as one text cell, and reuses recycled cells by storing the
 * TextView itself as the view tag.
 */
package com.zendefen.heartspa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendefen.heartspa.R;

/**
 * 标签格子：每个字符串一个标签
 */
public class AdapterTagsItem extends BaseAdapter {

	private LayoutInflater inflater;
	private String[] tags;

	public AdapterTagsItem(Context context, String[] tags) {
		inflater = LayoutInflater.from(context);
		this.tags = tags;
	}

	@Override
	public int getCount() {
		return tags.length;
	}

	@Override
	public Object getItem(int position) {
		return tags[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tag;
		// A new cell is inflated only when there is nothing to recycle; on reuse, the TextView
		// stored as the tag is read back, so no findViewById runs per bind.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_tags_item, null);
			tag = (TextView) convertView.findViewById(R.id.adapter_tags_item_text);
			convertView.setTag(tag);
		} else {
			tag = (TextView) convertView.getTag();
		}
		tag.setText(tags[position]);
		return convertView;
	}

}
