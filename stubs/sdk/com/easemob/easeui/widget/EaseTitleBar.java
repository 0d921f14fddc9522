/*
 * Stand-in for EaseUI's title bar, built in code: a back item on the left and the title.
 */
package com.easemob.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Built in code as a LinearLayout with no right-hand item, unlike EaseUI's inflated RelativeLayout
 * title bar with left and right items.
 */
public class EaseTitleBar extends LinearLayout {

	private final TextView leftLayout;
	private final TextView titleView;

	public EaseTitleBar(Context context) {
		super(context);
		setBackgroundColor(0xFF3A7BC8);
		setGravity(Gravity.CENTER_VERTICAL);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		setPadding(pad, pad, pad, pad);
		leftLayout = new TextView(context);
		leftLayout.setText("返回");
		leftLayout.setTextColor(Color.WHITE);
		leftLayout.setPadding(0, 0, pad, 0);
		titleView = new TextView(context);
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(18);
		addView(leftLayout);
		addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public String getTitle() {
		return titleView.getText().toString();
	}

	public void setLeftLayoutVisibility(int visibility) {
		leftLayout.setVisibility(visibility);
	}

	public void setLeftLayoutClickListener(View.OnClickListener listener) {
		leftLayout.setOnClickListener(listener);
	}

	public void setTitleClickListener(View.OnClickListener listener) {
		titleView.setOnClickListener(listener);
	}
}
