/*
 * Reuses the my_popwindow layout and relabels its three options as all, completed and not
 * completed. A tap sets TestOverActivity.instart.state to -1, 1 or 0, resets Refresh to 1 and
 * Refresh1 to 10, then calls getMessage. Unlike the other popups here, a tap does not close the
 * window; callers use getIsShow and setDismiss for that.
 */
package com.zendefen.heartspa.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.evaluation.TestOverActivity;
import com.zendefen.heartspa.model.Datas;

public class MySchoolPopWindow implements View.OnClickListener {
	private PopupWindow popupWindow;
	private TextView one, two, there;
	private TextView lasttx;
	private Resources res;

	public MySchoolPopWindow(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		res = context.getResources();
		View view = inflater.inflate(R.layout.my_popwindow, null);
		one = (TextView) view.findViewById(R.id.my_pop_one);
		two = (TextView) view.findViewById(R.id.my_pop_two);
		there = (TextView) view.findViewById(R.id.my_pop_there);
		// These labels override whatever text the shared layout defines for the three options.
		one.setText("全部");
		two.setText("已完成");
		there.setText("未完成");
		one.setOnClickListener(this);
		two.setOnClickListener(this);
		there.setOnClickListener(this);
		lasttx = one;
		popupWindow = new PopupWindow(view, Datas.width / 3,
				LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.popwindow_layoutbg));
	}

	public void showPop(View v) {
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAsDropDown(v, v.getWidth(), 0);
	}

	/**
	 * Lets callers check whether the window is already open before showing or closing it.
	 */
	public boolean getIsShow() {
		return popupWindow.isShowing();
	}

	public void setDismiss() {
		popupWindow.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_pop_one:
			IsLastText();
			lasttx = one;
			setBg();
			// The fields are assigned before getMessage is called, so any read of them inside it
			// sees the new values. TestOverActivity.instart is dereferenced without a check, so it
			// must exist when an option is tapped.
			TestOverActivity.instart.state = -1;
			TestOverActivity.instart.Refresh = 1;
			TestOverActivity.instart.Refresh1 = 10;
			TestOverActivity.instart.getMessage();
			break;
		case R.id.my_pop_two:
			IsLastText();
			lasttx = two;
			setBg();
			TestOverActivity.instart.state = 1;
			TestOverActivity.instart.Refresh = 1;
			TestOverActivity.instart.Refresh1 = 10;
			TestOverActivity.instart.getMessage();
			break;
		case R.id.my_pop_there:
			IsLastText();
			lasttx = there;
			setBg();
			TestOverActivity.instart.state = 0;
			TestOverActivity.instart.Refresh = 1;
			TestOverActivity.instart.Refresh1 = 10;
			TestOverActivity.instart.getMessage();
			break;
		}
	}

	private void IsLastText() {
		if (lasttx != null) {
			lasttx.setTextColor(res.getColor(R.color.Black));
		}
	}

	/**
	 * Relies on lasttx having just been assigned in onClick, since it has no null check.
	 */
	private void setBg() {
		lasttx.setTextColor(res.getColor(R.color.red));
	}
}
