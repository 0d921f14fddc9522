/*
 * Sets a ListView or GridView height to the sum of its rows so it can sit inside a scrolling
 * parent without scrolling itself. Each row is built through the adapter and measured with
 * unspecified size; a view with no adapter is left unchanged.
 */
package com.zendefen.heartspa.model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 嵌在 ScrollView 里的 ListView / GridView 按内容撑开高度
 */
public class ListViewUtility {

	public void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers only sit between rows, hence count minus one; an empty adapter gives height 0.
		params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
		listView.setLayoutParams(params);
	}

	/** numColumns 为每行的列数 */
	public void setGridViewHeight(GridView gridView, int numColumns) {
		ListAdapter adapter = gridView.getAdapter();
		if (adapter == null) {
			return;
		}
		// Rounds up: 7 items in 3 columns give (7 + 2) / 3 = 3 rows.
		int rows = (adapter.getCount() + numColumns - 1) / numColumns;
		int totalHeight = 0;
		for (int i = 0; i < rows; i++) {
			// Only the first item of each row is measured, so each row's height is taken from that
			// cell.
			View item = adapter.getView(i * numColumns, null, gridView);
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		params.height = totalHeight + gridView.getVerticalSpacing() * Math.max(rows - 1, 0);
		gridView.setLayoutParams(params);
	}
}
