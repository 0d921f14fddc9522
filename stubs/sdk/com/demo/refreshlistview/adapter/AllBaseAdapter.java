/*
 * Stand-in for a refresh-list demo's adapter base: inflates the row layout from getContentView()
 * once per row and hands the row view and its item to onInitView.
 */
package com.demo.refreshlistview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class AllBaseAdapter<T> extends BaseAdapter {

	protected Context context;
	protected List<T> list;

	public AllBaseAdapter(Context context, List<T> list) {
		this.context = context;
		this.list = list;
	}

	public abstract int getContentView();

	public abstract void onInitView(View view, int position, T data);

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(getContentView(), parent, false);
		}
		onInitView(convertView, position, getItem(position));
		return convertView;
	}
}
