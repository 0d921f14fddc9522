/*
 * Builds a sort-and-filter popup whose items reload the list in one of three fragments, chosen by
 * the where value given at construction. The constructor builds the window right away, so SetShow
 * can be called on a new instance. onClick calls getMessage on ConsultantFragment,
 * PsychologyFragment or OverTJFragment with an order string and a numeric sort code, or opens
 * WhereDaLog for the region item. After every click the previously chosen item turns black, the
 * clicked one turns red and the window closes, so lastview carries the highlight from one opening
 * to the next.
 */
package com.zendefen.heartspa.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.dialog.WhereDaLog;
import com.zendefen.heartspa.fragment.ConsultantFragment;
import com.zendefen.heartspa.fragment.OverTJFragment;
import com.zendefen.heartspa.fragment.PsychologyFragment;
import com.zendefen.heartspa.model.Datas;

public class TeacherPopupWindowTwo implements View.OnClickListener {
	/**  气泡*/
	private PopupWindow popupWindow;
	private Context context;
	/**
	 * Item currently highlighted in red; it starts as one, so the first click resets one to black.
	 */
	private TextView lastview;
	private TextView one, two, three, four, five, six, seven, eight;
	private Resources res;
	/** 判断是哪一个界面调用的 */
	private int where = 0;

	public TeacherPopupWindowTwo(Context context, int where) {
		super();
		this.context = context;
		this.where = where;
		res = context.getResources();
		getpop();
	}

	public void getpop() {
		View contentView = null;
		contentView = LayoutInflater.from(context).inflate(R.layout.teacher_popup_window_two, null);
		one = (TextView) contentView.findViewById(R.id.TeacherPopupWindowTwo_one);
		two = (TextView) contentView.findViewById(R.id.TeacherPopupWindowTwo_two);
		three = (TextView) contentView.findViewById(R.id.TeacherPopupWindowTwo_three);
		four = (TextView) contentView.findViewById(R.id.TeacherPopupWindowTwo_four);
		five = (TextView) contentView.findViewById(R.id.TeacherPopupWindowTwo_five);
		six = (TextView) contentView.findViewById(R.id.TeacherPopupWindowTwo_six);
		seven = (TextView) contentView.findViewById(R.id.TeacherPopupWindowTwo_seven);
		// The eighth item's id is TeacherPopupWindowTwo_night; onClick matches that id for sort
		// code 7.
		eight = (TextView) contentView.findViewById(R.id.TeacherPopupWindowTwo_night);
		//设置监听
		one.setOnClickListener(this);
		two.setOnClickListener(this);
		three.setOnClickListener(this);
		four.setOnClickListener(this);
		five.setOnClickListener(this);
		six.setOnClickListener(this);
		seven.setOnClickListener(this);
		eight.setOnClickListener(this);
		lastview = one;
		// Width is 3/7 of Datas.width, e.g. 1050 gives 450, and the height follows the content.
		popupWindow = new PopupWindow(contentView, Datas.width * 3 / 7,
				 ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.popwindow_layoutbg));
	}

	public void SetShow(View view) {
		// Offsetting by the anchor's own width puts the window's left edge at the anchor's right
		// edge, just below it.
		popupWindow.showAsDropDown(view, view.getWidth(), 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.TeacherPopupWindowTwo_one:
			MobclickAgent.onEvent(context, "All");
			if (where == 0) {
				// The all item sends an empty order with code 0; items three to eight send "desc"
				// with codes 2 through 7.
				ConsultantFragment.instart.getMessage("", 0);
			} else if (where == 1) {
				PsychologyFragment.instart.getMessage("", 0);
			} else {
				OverTJFragment.fragment.getMessage("", 0);
			}
			break;
		case R.id.TeacherPopupWindowTwo_two:
				MobclickAgent.onEvent(context, "By_Region");
			// The region item opens a dialog given this class name and the same where value,
			// leaving the reload to that dialog; the window still closes below.
			WhereDaLog id = new WhereDaLog(context, "TeacherPopupWindowTwo", where);
				id.show();
				break;
		case R.id.TeacherPopupWindowTwo_three:
				MobclickAgent.onEvent(context, "At_high_praise_rate");
			if (where == 0) {
				ConsultantFragment.instart.getMessage(
						"desc", 2);
			} else if (where == 1) {
				PsychologyFragment.instart.getMessage(
						"desc", 2);
			} else {
				OverTJFragment.fragment.getMessage(
						"desc", 2);
			}
			break;
		case R.id.TeacherPopupWindowTwo_four:
				MobclickAgent.onEvent(context, "At_professional_level");
			if (where == 0) {
				ConsultantFragment.instart.getMessage(
						"desc", 3);
			} else if (where == 1) {
				PsychologyFragment.instart.getMessage(
						"desc", 3);
			} else {
				OverTJFragment.fragment.getMessage(
						"desc", 3);
			}
			break;
		case R.id.TeacherPopupWindowTwo_five:
				MobclickAgent.onEvent(context, "price_of_the_picture");
			if (where == 0) {
				ConsultantFragment.instart.getMessage(
						"desc", 4);
			} else if (where == 1) {
				PsychologyFragment.instart.getMessage(
						"desc", 4);
			} else {
				OverTJFragment.fragment.getMessage(
						"desc", 4);
			}
			break;
		case R.id.TeacherPopupWindowTwo_six:
				MobclickAgent.onEvent(context, "Telephone_consultation_price");
			if (where == 0) {
				ConsultantFragment.instart.getMessage(
						"desc", 5);
			} else if (where == 1) {
				PsychologyFragment.instart.getMessage(
						"desc", 5);
			} else {
				OverTJFragment.fragment.getMessage(
						"desc", 5);
			}
			break;
		case R.id.TeacherPopupWindowTwo_seven:
			MobclickAgent.onEvent(context, "door_to_inquire");
			if (where == 0) {
				ConsultantFragment.instart.getMessage(
						"desc", 6);
			} else if (where == 1) {
				PsychologyFragment.instart.getMessage(
						"desc", 6);
			} else {
				OverTJFragment.fragment.getMessage(
						"desc", 6);
			}
			break;
		case R.id.TeacherPopupWindowTwo_night:
				MobclickAgent.onEvent(context, "private_doctor_price");
			if (where == 0) {
				ConsultantFragment.instart.getMessage(
						"desc", 7);
			} else if (where == 1) {
				PsychologyFragment.instart.getMessage(
						"desc", 7);
			} else {
				OverTJFragment.fragment.getMessage(
						"desc", 7);
			}
			break;
		default:
			break;
		}
		// Order matters: the old highlight is cleared before lastview is replaced, otherwise the
		// old item would stay red.
		IsLastText();
		lastview = (TextView) v;
		setBg();
		popupWindow.dismiss();
	}
	/**
	 * 把上一次点击的TextView恢复为黑色
	 */
	private void IsLastText() {
		if (lastview != null) {
			lastview.setTextColor(res.getColor(R.color.Black));
		}
	}

	/**
	 * 设置字体颜色
	 */
	private void setBg() {
		// Relies on lastview being non-null, which holds because onClick assigns the clicked view
		// just before this call.
		lastview.setTextColor(res.getColor(R.color.red));
	}
}
