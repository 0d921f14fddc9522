/*
 * Measures its height from all of its rows instead of the parent's limit, so inside a scrolling
 * parent it shows every item and does not scroll itself.
 */
package com.zendefen.heartspa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 按内容撑开高度的 GridView，可放在 ListView / ScrollView 中
 */
public class MyGridView extends GridView {

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 (536870911) fits in the spec's size bits below the two mode bits,
		// and AT_MOST lets the grid take as much height as its rows need.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
