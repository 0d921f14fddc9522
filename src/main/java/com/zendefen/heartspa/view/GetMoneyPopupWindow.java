/*
 * Shows a focusable drop-down of five fixed withdrawal amounts and writes the tapped amount into
 * the amountEditText of the static WithdrawalsActivity.activity instance. The constructor builds
 * the window once through getpop, SetShow places it next to the caller's parent view, and onClick
 * fills the field and closes the window. onClick reads WithdrawalsActivity.activity directly, so
 * that instance must exist before any option is tapped.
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
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.activity.WithdrawalsActivity;

/**
 * 提现从五个选项中选择金额
 * 
 */
public class GetMoneyPopupWindow implements View.OnClickListener {
	private Context context;
	private PopupWindow popupWindow;

	private TextView one, two, three, four, five;
	private TextView lastview;
	private Resources res;

	public GetMoneyPopupWindow(Context context) {
		this.context = context;
		res = context.getResources();
		// getpop has to run here because SetShow and onClick both use popupWindow, which stays
		// null until it does.
		getpop();
	}

	public void getpop() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.getmoney_popwindow, null);
		one = (TextView) view.findViewById(R.id.getmoney_popwindow_one);
		two = (TextView) view.findViewById(R.id.getmoney_popwindow_two);
		three = (TextView) view.findViewById(R.id.getmoney_popwindow_three);
		four = (TextView) view.findViewById(R.id.getmoney_popwindow_four);
		five = (TextView) view.findViewById(R.id.getmoney_popwindow_five);

		one.setOnClickListener(this);
		two.setOnClickListener(this);
		three.setOnClickListener(this);
		four.setOnClickListener(this);
		five.setOnClickListener(this);

		lastview = one;

		// The width is half of Datas.width, and the final true makes the window focusable, so it
		// takes touches and key input while it is shown.
		popupWindow = new PopupWindow(view, Datas.width / 2,
				LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.popwindow_layoutbg));
	}

	public void SetShow(View view) {
		// 以传入控件的父控件作为popwindow的参照
		View p = (View) view.getParent();
		// The x offset equals the parent's width, so the window's left edge lines up with the
		// parent's right edge, just below it.
		popupWindow.showAsDropDown(p,
				((View) view.getParent()).getWidth(), 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.getmoney_popwindow_one:
			WithdrawalsActivity.activity.amountEditText.setText("50.00");
			break;
		case R.id.getmoney_popwindow_two:
			WithdrawalsActivity.activity.amountEditText.setText("100.00");
			break;
		case R.id.getmoney_popwindow_three:
			WithdrawalsActivity.activity.amountEditText.setText("300.00");
			break;
		case R.id.getmoney_popwindow_four:
			WithdrawalsActivity.activity.amountEditText.setText("500.00");
			break;
		case R.id.getmoney_popwindow_five:
			WithdrawalsActivity.activity.amountEditText.setText("1000.00");
			break;
		}
		// dismiss runs after the switch, including for an id that matches no case, so every click
		// closes the window.
		popupWindow.dismiss();
	}
}
