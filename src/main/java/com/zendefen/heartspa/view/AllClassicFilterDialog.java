/*
 * Builds a drop-down popup of eleven filter entries for the all-cases list and reacts to taps on
 * them. A tap writes a fixed numeric category value into the static
 * AllContentActivity.instance.id, moves the blue highlight from the previously chosen entry to the
 * tapped one, closes the popup and asks the activity to reload through getMessages. The activity
 * instance must already exist when a tap arrives, because every branch and the reload step read
 * it. The lastview field carries the highlight state from one tap to the next.
 */
package com.zendefen.heartspa.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zendefen.heartspa.AllContentActivity;
import com.zendefen.heartspa.R;

/*
 * 所有案例筛选
 */
public class AllClassicFilterDialog implements View.OnClickListener {

	private PopupWindow popupWindow;
	private Context context;
	private Resources res;
	private TextView one, two, three, four, five, six, seven, eight, nine, ten, eleven;

	/**
	 * The popup is built right away, so SetShow can be called as soon as the object exists.
	 */
	public AllClassicFilterDialog(Context context) {
		this.context = context;
		res = context.getResources();
		getpop();
	}

	public void getpop() {
		View view = LayoutInflater.from(context).inflate(R.layout.all_classic_filter_window, null);

		one = (TextView) view.findViewById(R.id.tv_all_classic_all);
		two = (TextView) view.findViewById(R.id.tv_all_classic_qz);
		three = (TextView) view.findViewById(R.id.tv_all_classic_la);
		four = (TextView) view.findViewById(R.id.tv_all_classic_cz);
		five = (TextView) view.findViewById(R.id.tv_all_classic_yc);
		six = (TextView) view.findViewById(R.id.tv_all_classic_qx);
		seven = (TextView) view.findViewById(R.id.tv_all_classic_zc);
		eight = (TextView) view.findViewById(R.id.tv_all_classic_sh);
		nine = (TextView) view.findViewById(R.id.tv_all_classic_px);
		ten = (TextView) view.findViewById(R.id.tv_all_classic_cy);
		eleven = (TextView) view.findViewById(R.id.tv_all_classic_qt);

		one.setOnClickListener(this);
		two.setOnClickListener(this);
		three.setOnClickListener(this);
		four.setOnClickListener(this);
		five.setOnClickListener(this);
		six.setOnClickListener(this);
		seven.setOnClickListener(this);
		eight.setOnClickListener(this);
		nine.setOnClickListener(this);
		ten.setOnClickListener(this);
		eleven.setOnClickListener(this);
		
		// Starting from the "all" entry means the first tap resets that entry to black; this line
		// does not recolour it.
		lastview = one;

		// The last argument makes the popup focusable; together with the background set below, a
		// touch outside it closes it.
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.popwindow_layoutbg));
	}

	public void SetShow(View v) {
		// Drops the popup below the anchor, shifted right by the anchor's own width.
		popupWindow.showAsDropDown(v, v.getWidth(), 0);
	}

	@Override
	public void onClick(View v) {
		// Each entry maps to one fixed value for the activity's id, with the "all" entry using -1;
		// an id not listed here leaves the value unchanged but still runs the reload below.
		switch (v.getId()) {
		case R.id.tv_all_classic_all:
			AllContentActivity.instance.id = -1;
			break;
		case R.id.tv_all_classic_qz:
			AllContentActivity.instance.id = 3;
			break;
		case R.id.tv_all_classic_la:
			AllContentActivity.instance.id = 2;
			break;
		case R.id.tv_all_classic_cz:
			AllContentActivity.instance.id = 1;
			break;
		case R.id.tv_all_classic_yc:
			AllContentActivity.instance.id = 10;
			break;
		case R.id.tv_all_classic_qx:
			AllContentActivity.instance.id = 11;
			break;
		case R.id.tv_all_classic_zc:
			AllContentActivity.instance.id = 5;
			break;
		case R.id.tv_all_classic_sh:
			AllContentActivity.instance.id = 7;
			break;
		case R.id.tv_all_classic_px:
			AllContentActivity.instance.id = 12;
			break;
		case R.id.tv_all_classic_cy:
			AllContentActivity.instance.id = 14;
			break;
		case R.id.tv_all_classic_qt:
			AllContentActivity.instance.id = 9;
			break;

		}

		// Order matters: the old entry turns black before lastview is replaced, then the new entry
		// turns blue; swapping the steps would leave the old highlight in place.
		IsLastText();
		lastview = (TextView) v;
		setBg();
		popupWindow.dismiss();
		// Both refresh fields are set before getMessages so that the reload sees them.
		AllContentActivity.instance.Refresh = 1;
		AllContentActivity.instance.Refresh1 = 10;
		AllContentActivity.instance.getMessages();
	}

	/**
	 * Entry that currently holds the highlight; set in getpop and replaced on each tap.
	 */
	private TextView lastview;

	/**
	 * Restores the normal black text on the entry that was highlighted until now.
	 */
	private void IsLastText() {
		if (lastview != null) {
			lastview.setTextColor(res.getColor(R.color.Black));
		}
	}

	private void setBg() {
		lastview.setTextColor(res.getColor(R.color.btn_blue_normal));
	}

}
