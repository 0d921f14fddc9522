/*
 * Measures its height from all of its rows instead of the parent's limit, so inside a ScrollView
 * every item is laid out and the list does not scroll itself.
 */
package com.zendefen.heartspa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 按内容撑开高度的 ListView，可放在 ScrollView 中
 */
public class MyListView extends ListView {

	public MyListView(Context context) {
		super(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with Integer.MAX_VALUE >> 2 (536870911) sets a bound the rows never reach; the
		// value fits in the spec's size bits below the mode bits.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
