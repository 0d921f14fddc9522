/*
 * Behaves exactly as TextView; both constructors only pass their arguments on.
 */
package com.zendefen.heartspa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 列表项里的文字
 */
public class ListViewTextView extends TextView {

	public ListViewTextView(Context context) {
		super(context);
	}

	public ListViewTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
