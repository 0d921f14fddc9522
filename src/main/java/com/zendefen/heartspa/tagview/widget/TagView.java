/*
 * A text label drawn as a pill with 12dp corners. setChecked rebuilds the background: a white fill
 * with a light grey border and dark grey text, or a blue fill and border with white text. The
 * constructor sets padding of 10dp sideways and 4dp vertically (20 and 8 pixels at density 2) and
 * starts unchecked.
 */
package com.zendefen.heartspa.tagview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 一个标签。未选中为灰色边框，选中为蓝底白字
 */
public class TagView extends TextView {

	private static final int COLOR = 0xFF3F9FE0;

	public TagView(Context context) {
		this(context, null);
	}

	public TagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		setPadding((int) (10 * density), (int) (4 * density), (int) (10 * density), (int) (4 * density));
		setGravity(Gravity.CENTER);
		setTextSize(13);
		setSingleLine(true);
		setChecked(false);
	}

	void setChecked(boolean checked) {
		GradientDrawable bg = new GradientDrawable();
		bg.setCornerRadius(12 * getResources().getDisplayMetrics().density);
		// The 2 here is in raw pixels, not scaled by density like the padding and corner radius.
		bg.setStroke(2, checked ? COLOR : Color.LTGRAY);
		bg.setColor(checked ? COLOR : Color.WHITE);
		setBackground(bg);
		setTextColor(checked ? Color.WHITE : Color.DKGRAY);
	}
}
