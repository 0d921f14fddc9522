/*
 * Small drop-down popup, one third of Datas.width wide, with four status entries. A tap passes a
 * fixed string ("", "0", "1" or "3") to setMessage on the static GetApplyFragment.fragment and
 * closes the popup; no choice is remembered between taps, so the entries are never recoloured. The
 * fragment instance must exist before a tap arrives.
 */
package com.zendefen.heartspa.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.fragment.GetApplyFragment;

public class CallScreeningWindow implements View.OnClickListener {
	private Context context;
	private PopupWindow popupWindow;
	private TextView tx_all, tx_noc, tx_yes, tx_no;

	public CallScreeningWindow(Context context) {
		this.context = context;
		getpop();
	}

	public void getpop() {
		View inflate = LayoutInflater.from(context).inflate(
				R.layout.call_screening_window, null);

		// Focusable popup; with the background drawable set below, a touch outside it closes it.
		popupWindow = new PopupWindow(inflate, Datas.width / 3,
				LayoutParams.WRAP_CONTENT, true);
		tx_all = (TextView) inflate
				.findViewById(R.id.call_screening_window_all);
		tx_noc = (TextView) inflate.findViewById(R.id.call_screening_window_noc);
		tx_yes = (TextView) inflate.findViewById(R.id.call_screening_window_yes);
		tx_no = (TextView) inflate.findViewById(R.id.call_screening_window_no);

		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.popwindow_layoutbg));

		tx_all.setOnClickListener(this);
		tx_noc.setOnClickListener(this);
		tx_yes.setOnClickListener(this);
		tx_no.setOnClickListener(this);

	}

	public void SetShow(View v) {
		// Anchors to the parent of the tapped view and shifts right by that parent's width; the
		// parent must be a View or the cast fails.
		popupWindow.showAsDropDown((View) v.getParent(), ((View) v.getParent())
				.getWidth(), 0);
	}

	@Override
	public void onClick(View v) {
		// The "all" entry sends an empty string; an id not listed here only closes the popup.
		switch (v.getId()) {
		case R.id.call_screening_window_all:
			GetApplyFragment.fragment.setMessage("");
			break;

		case R.id.call_screening_window_noc:
			GetApplyFragment.fragment.setMessage("0");
			break;

		case R.id.call_screening_window_yes:
			GetApplyFragment.fragment.setMessage("1");
			break;

		case R.id.call_screening_window_no:
			GetApplyFragment.fragment.setMessage("3");
			break;
		}
		popupWindow.dismiss();
	}

}
