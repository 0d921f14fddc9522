/*
 * List adapter that shows one text row per string in the given array, reusing recycled rows
 * through a view holder.
 */
package com.zendefen.heartspa.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendefen.heartspa.R;

public class NationDiaLogAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	
	/**
	 * Starts as an empty array, which the constructor overwrites with the caller's array.
	 */
	private String[] title=new String[0];
	public NationDiaLogAdapter(Context context,String[] title){
		this.title=title;
		inflater=LayoutInflater.from(context);
	}
	
	public int getCount() {
		return  title.length;
	}

	/**
	 * Returns null here and id 0 for every position, so the adapter gives no data per item; only
	 * the position identifies a row.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler hodler;
		// A row is inflated only when there is none to recycle. Its holder is stored as the view's
		// tag, so later binds skip findViewById.
		if (convertView == null) {
			hodler = new ViewHodler();
			convertView = inflater.inflate(R.layout.nation_dialog_adapter, null);
			hodler.name=(TextView)convertView.findViewById(R.id.NationDiaLogAdapter_name);
			convertView.setTag(hodler);
		} else {
			hodler = (ViewHodler) convertView.getTag();
		}
		hodler.name.setText(title[position]);
		return convertView;
	}
	private class ViewHodler {
		public TextView name;
	}

}
