/*
 * Shows a fixed list of labelled rows, one per entry in the ModifyActivity string array, pairing
 * each title with a value from the caller's list. The number of rows comes from the titles alone.
 * Row i reads list element i + 4, so the list must hold at least four more entries than there are
 * titles.
 */
package com.zendefen.heartspa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendefen.heartspa.R;

import java.util.List;

public class ModifyActivityAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private String[] titles;
	public List<String> list;

	public ModifyActivityAdapter(Context context, List<String> list) {
		inflater = LayoutInflater.from(context);
		titles = context.getResources().getStringArray(R.array.ModifyActivity);
		this.list = list;
	}

	@Override
	public int getCount() {
		// The list's size plays no part in the count.
		return titles.length;
	}

	public String getCounts(int x) {
		return titles[x];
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
		if (convertView == null) {
			hodler = new ViewHodler();
			convertView = inflater.inflate(R.layout.modify_activity_adapter_itmes,
					null);
			hodler.name = (TextView) convertView
					.findViewById(R.id.ModifyActivityAdapter_name);
			hodler.titles = (TextView) convertView
					.findViewById(R.id.ModifyActivityAdapter_title);
			convertView.setTag(hodler);
		} else {
			hodler = (ViewHodler) convertView.getTag();
		}
		hodler.titles.setText(titles[position]);
		// The index is offset by four. With three titles, rows 0 to 2 read list indexes 4 to 6, so
		// a shorter list throws IndexOutOfBoundsException.
		hodler.name.setText(list.get(position+4));

		return convertView;
	}

	private class ViewHodler {
		public TextView name;
		public TextView titles;
	}
}
