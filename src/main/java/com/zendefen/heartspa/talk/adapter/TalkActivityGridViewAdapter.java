/*
 * Adapter for a grid of 20 avatar cells. getView inflates a cell once and afterwards reuses it
 * through a holder stored in the view's tag.
 */
package com.zendefen.heartspa.talk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zendefen.heartspa.R;

/**
 * 头像表格
 * */
public class TalkActivityGridViewAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	public TalkActivityGridViewAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}
 
	@Override
	public int getCount() {
		// Fixed at 20 cells whatever data exists; getItem and getItemId return placeholders.
		return 20;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler hodler;
		// The holder's head is looked up but never given an image, so each cell shows whatever the
		// layout defines.
		if (convertView==null) {//判断布局时候为空，为空直接加载
			hodler = new ViewHodler();
			convertView = inflater.inflate(R.layout.talk_activity_gridview_adapter, null);
			hodler.head = (ImageView) convertView.findViewById(R.id.TalkActivityGridViewAdapter_head);
			convertView.setTag(hodler);
		}else {//布局不为空
			hodler = (ViewHodler) convertView.getTag();
		}
		return convertView;
	}
	
	private class ViewHodler {
		ImageView head;
	}
}
