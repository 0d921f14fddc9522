/*
 * Stand-in for a small list adapter helper library: a row's views, looked up by id once and
 * cached.
 */
package com.toolutils.listview.adapter;

import android.util.SparseArray;
import android.view.View;

public class ViewHodlerTool {

	private final View convertView;
	private final SparseArray<View> views = new SparseArray<View>();

	public ViewHodlerTool(View convertView) {
		this.convertView = convertView;
	}

	public View getView(int id) {
		View view = views.get(id);
		if (view == null) {
			view = convertView.findViewById(id);
			views.put(id, view);
		}
		return view;
	}
}
