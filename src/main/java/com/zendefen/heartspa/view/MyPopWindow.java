/*
 * Each of three options highlights itself and sends a code to getGender: the first sends an empty
 * string, the second "1" and the third "0". fromID 0 routes the code to MarginFragment.instart,
 * and any other value routes it to ZeroFragment.instart. Each target instance is null-checked, so
 * a tap with no live target only moves the highlight and closes the window.
 */
package com.zendefen.heartspa.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.fragment.MarginFragment;
import com.zendefen.heartspa.fragment.ZeroFragment;
import com.zendefen.heartspa.model.Datas;

/**
 * 性别筛选弹窗，根据fromID通知对应的Fragment
 * 
 */
public class MyPopWindow implements View.OnClickListener {
	private PopupWindow popupWindow;
	private TextView one, two, there;
	private TextView lasttx;
	private Resources res;
	private int fromID;

	public MyPopWindow(Context context, int fromID) {
		this.fromID = fromID;
		LayoutInflater inflater = LayoutInflater.from(context);
		res = context.getResources();
		View view = inflater.inflate(R.layout.my_popwindow, null);
		one = (TextView) view.findViewById(R.id.my_pop_one);
		two = (TextView) view.findViewById(R.id.my_pop_two);
		there = (TextView) view.findViewById(R.id.my_pop_there);
		one.setOnClickListener(this);
		two.setOnClickListener(this);
		there.setOnClickListener(this);
		lasttx = one;
		// The width is a third of Datas.width; -2 is the WRAP_CONTENT value, so the height fits
		// the content.
		popupWindow = new PopupWindow(view, Datas.width / 3, -2);
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.popwindow_layoutbg));
	}

	public void showPop(View v) {
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// Unlike GoodPopWindow, this anchors on v itself, not on v's parent; offsetting by v's
		// width opens the window to the right of v, below it.
		popupWindow.showAsDropDown(v, v.getWidth(), 0);
	}

	@Override
	public void onClick(View v) {
		// Every case follows the same order: unhighlight the old option, move lasttx, highlight
		// it, then notify the fragment.
		switch (v.getId()) {
		case R.id.my_pop_one:
			IsLastText();
			lasttx = one;
			setBg();
			// Only fromID 0 selects MarginFragment; every other fromID goes to ZeroFragment.
			if (fromID == 0) {
				if (MarginFragment.instart != null) {
					MarginFragment.instart.getGender("");
				}
			} else {
				if (ZeroFragment.instart != null) {
					ZeroFragment.instart.getGender("");
				}
			}
			break;
		case R.id.my_pop_two:
			IsLastText();
			lasttx = two;
			setBg();
			if (fromID == 0) {
				if (MarginFragment.instart != null) {
					MarginFragment.instart.getGender("1");
				}
			} else {
				if (ZeroFragment.instart != null) {
					ZeroFragment.instart.getGender("1");
				}
			}
			break;
		case R.id.my_pop_there:
			IsLastText();
			lasttx = there;
			setBg();
			if (fromID == 0) {
				if (MarginFragment.instart != null) {
					MarginFragment.instart.getGender("0");
				}
			} else {
				if (ZeroFragment.instart != null) {
					ZeroFragment.instart.getGender("0");
				}
			}
			break;
		}
		popupWindow.dismiss();
	}

	/**
	 * Turns the previously selected option black so that only one option is red at a time.
	 */
	private void IsLastText() {
		if (lasttx != null) {
			lasttx.setTextColor(res.getColor(R.color.Black));
		}
	}

	/**
	 * Null-checked here, unlike the matching method in GoodPopWindow.
	 */
	private void setBg() {
		if (lasttx != null) {
			lasttx.setTextColor(res.getColor(R.color.red));
		}
	}
}
