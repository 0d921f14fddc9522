/*
 * Offers six rating choices in a drop-down. A tap colours the chosen option red and the previous
 * one black, copies its text into the caller's TextView, reports a numeric level to the static
 * EvaluationActivity.instart and closes the window. The current highlight is held in lasttx, which
 * starts at the first option.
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
import com.zendefen.heartspa.experts.activity.EvaluationActivity;

public class GoodPopWindow implements View.OnClickListener {
	private PopupWindow popupWindow;
	private TextView t1, t2, t3, t4, t5, t6;
	private TextView lasttx;
	private Resources res;
	private TextView name;

	@SuppressWarnings("deprecation")
	public GoodPopWindow(Context context, TextView name) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.good_popwindow, null);
		t1 = (TextView) view.findViewById(R.id.good1);
		t2 = (TextView) view.findViewById(R.id.good2);
		t3 = (TextView) view.findViewById(R.id.good3);
		t4 = (TextView) view.findViewById(R.id.good4);
		t5 = (TextView) view.findViewById(R.id.good5);
		t6 = (TextView) view.findViewById(R.id.good6);
		t1.setOnClickListener(this);
		t2.setOnClickListener(this);
		t3.setOnClickListener(this);
		t4.setOnClickListener(this);
		t5.setOnClickListener(this);
		t6.setOnClickListener(this);
		this.name = name;
		res = context.getResources();
		lasttx = t1;
		// The window is not made focusable or outside-touchable here; showPop turns both on each
		// time it shows the window.
		popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.popwindow_layoutbg));
	}

	public void showPop(View v) {
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// 以传入控件的父控件作为popwindow的参照
		View p = (View) v.getParent();
		// As in the other popups, offsetting by the parent's width places the window just past the
		// parent's right edge, below it.
		popupWindow.showAsDropDown(p,
				((View) v.getParent()).getWidth(), 0);

	}

	@Override
	public void onClick(View v) {
		// The first option keeps -1 because its case sets no level. The other options map good2
		// through good6 to 5 down to 1; for example, tapping good4 sends 3.
		int level = -1;
		switch (v.getId()) {
		case R.id.good1:
			IsLastText();
			lasttx = t1;
			setBg();
			break;
		case R.id.good2:
			IsLastText();
			lasttx = t2;
			setBg();
			level = 5;
			break;
		case R.id.good3:
			IsLastText();
			lasttx = t3;
			setBg();
			level = 4;
			break;
		case R.id.good4:
			IsLastText();
			lasttx = t4;
			setBg();
			level = 3;
			break;
		case R.id.good5:
			IsLastText();
			lasttx = t5;
			setBg();
			level = 2;
			break;
		case R.id.good6:
			IsLastText();
			lasttx = t6;
			setBg();
			level = 1;
			break;
		}
		// The cast needs the clicked view to be a TextView, which holds for the six option views
		// registered in the constructor.
		name.setText(((TextView) v).getText().toString());
		EvaluationActivity.instart.SetLevel(level);
		popupWindow.dismiss();
	}

	/**
	 * Turns the current selection black before lasttx moves to the new option.
	 */
	private void IsLastText() {
		if (lasttx != null) {
			lasttx.setTextColor(res.getColor(R.color.Black));
		}
	}

	/**
	 * Has no null check and relies on lasttx having just been assigned in onClick.
	 */
	private void setBg() {
		lasttx.setTextColor(res.getColor(R.color.red));
	}
}
