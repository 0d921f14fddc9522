/*
 * Stand-in for a small list adapter helper library: inflates the row layout from getContentView(),
 * keeps a ViewHodlerTool on each row and hands it to buildView with the row's item.
 */
package com.toolutils.listview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseAdapterTool<T> extends BaseAdapter {

	private Context context;
	private List<T> list;

	public BaseAdapterTool(Context context, List<T> list) {
		this.context = context;
		this.list = list;
	}

	public abstract int getContentView();

	public abstract void buildView(ViewHodlerTool holders, int position, T data);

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
			convertView.setTag(new ViewHodlerTool(convertView));
		}
		buildView((ViewHodlerTool) convertView.getTag(), position, getItem(position));
		return convertView;
	}
}
