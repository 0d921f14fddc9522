/*
 * Drop-down filter popup for the ZeroFragment list with eight entries: "all", price ascending or
 * descending, two gender values, time descending and two listener types. A tap sets string fields
 * on the static ZeroFragment.instart, moves the highlight to the tapped entry, closes the popup
 * and calls getMessages to reload. The highlight colour and the popup width depend on whether the
 * host context is a DoctorActivity: red at three sevenths of Datas.width there, blue at full width
 * elsewhere. The fragment instance must exist before any tap.
 */
package com.zendefen.heartspa.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zendefen.heartspa.DoctorActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.fragment.ZeroFragment;
import com.zendefen.heartspa.model.Datas;

/*
 * 亲诉哥们页面过滤
 */
public class AllQinSuFilterDialog implements View.OnClickListener {

	private PopupWindow popupWindow;
	private Context context;
	private Resources res;
	private TextView one, two, three, four, five, six, seven, eight;

	public AllQinSuFilterDialog(Context context) {
		this.context = context;
		res = context.getResources();
		getpop();
	}

	public void getpop() {
		View view = LayoutInflater.from(context).inflate(R.layout.all_qinsu_filter_window, null);

		one = (TextView) view.findViewById(R.id.tv_all_qinsu_all);
		two = (TextView) view.findViewById(R.id.tv_all_qinsu_price_di);
		three = (TextView) view.findViewById(R.id.tv_all_qinsu_price_gao);
		four = (TextView) view.findViewById(R.id.tv_all_qinsu_man);
		five = (TextView) view.findViewById(R.id.tv_all_qinsu_woman);
		six = (TextView) view.findViewById(R.id.tv_all_qinsu_time);
		seven = (TextView) view.findViewById(R.id.tv_all_qinsu_doc);
		eight = (TextView) view.findViewById(R.id.tv_all_qinsu_user);

		one.setOnClickListener(this);
		two.setOnClickListener(this);
		three.setOnClickListener(this);
		four.setOnClickListener(this);
		five.setOnClickListener(this);
		six.setOnClickListener(this);
		seven.setOnClickListener(this);
		eight.setOnClickListener(this);

		lastview = one;
		// Width uses integer arithmetic; with Datas.width 1080, 1080 * 3 / 7 gives 3240 / 7 = 462
		// pixels.
		if (context instanceof DoctorActivity) {
			one.setTextColor(context.getResources().getColor(R.color.red));
			popupWindow = new PopupWindow(view, Datas.width * 3 / 7, LayoutParams.WRAP_CONTENT, true);
		} else {
			one.setTextColor(context.getResources().getColor(R.color.btn_blue_normal));
			popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		}
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.popwindow_layoutbg));
	}

	public void SetShow(View v) {
		popupWindow.showAsDropDown(v, v.getWidth(), 0);
	}

	@Override
	public void onClick(View v) {
		// Choices add up: tapping low price and then the man entry leaves priceSort "asc" and
		// gender "1" together. Only the "all" entry clears all five fields, key included.
		switch (v.getId()) {
		case R.id.tv_all_qinsu_all:
			ZeroFragment.instart.gender = "";
			ZeroFragment.instart.listenerType = "";
			ZeroFragment.instart.priceSort = "";
			ZeroFragment.instart.timesSort = "";
			ZeroFragment.instart.key = "";
			break;
		case R.id.tv_all_qinsu_price_di:
			ZeroFragment.instart.priceSort = "asc";
			break;
		case R.id.tv_all_qinsu_price_gao:
			ZeroFragment.instart.priceSort = "desc";
			break;
		case R.id.tv_all_qinsu_man:
			ZeroFragment.instart.gender = "1";
			break;
		case R.id.tv_all_qinsu_woman:
			ZeroFragment.instart.gender = "0";
			break;
		case R.id.tv_all_qinsu_time:
			ZeroFragment.instart.timesSort = "desc";
			break;
		case R.id.tv_all_qinsu_doc:
			ZeroFragment.instart.listenerType = "2";
			break;
		case R.id.tv_all_qinsu_user:
			ZeroFragment.instart.listenerType = "1";
			break;
		}

		// The old entry turns black before lastview moves to the tapped one, which then takes the
		// highlight colour.
		IsLastText();
		lastview = (TextView) v;
		setBg();
		popupWindow.dismiss();
		// Refresh flags are written before getMessages so the reload reads the new values.
		ZeroFragment.instart.Refresh = 1;
		ZeroFragment.instart.Refresh1 = 10;
		ZeroFragment.instart.getMessages();
	}

	private TextView lastview;

	private void IsLastText() {
		if (lastview != null) {
			lastview.setTextColor(res.getColor(R.color.Black));
		}
	}

	/**
	 * Repeats the host check from getpop, so a tap highlights in the same colour the first entry
	 * started with.
	 */
	private void setBg() {
		if (context instanceof DoctorActivity) {
			lastview.setTextColor(res.getColor(R.color.red));
		} else {
			lastview.setTextColor(res.getColor(R.color.btn_blue_normal));
		}
	}

}
