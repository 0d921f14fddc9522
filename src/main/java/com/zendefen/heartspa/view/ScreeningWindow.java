/*
 * Two-item filter menu that tells ApplyFragment to reload with type 1 or 2. The constructor builds
 * the popup once and SetShow only displays it, so one instance can be shown repeatedly. Each click
 * calls the static fragment instance and dismisses the menu.
 */
package com.zendefen.heartspa.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.fragment.ApplyFragment;

public class ScreeningWindow implements View.OnClickListener {
	private Context context;
	private PopupWindow popupWindow;
	private TextView user, ex;

	public ScreeningWindow(Context context) {
		this.context = context;
		getpop();
	}

	public void getpop() {
		View window = LayoutInflater.from(context).inflate(R.layout.screening_window, null);
		// One third of Datas.width wide and focusable, so a touch outside dismisses it.
		popupWindow = new PopupWindow(window, Datas.width / 3, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		user = (TextView) window.findViewById(R.id.screening_window_user);
		ex = (TextView) window.findViewById(R.id.screening_window_ex);
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.popwindow_layoutbg));
		user.setOnClickListener(this);
		ex.setOnClickListener(this);
	}

	public void SetShow(View view) {
		// Shown below the anchor's parent and shifted right by the parent's width.
		popupWindow.showAsDropDown((View) view.getParent(), ((View) (view.getParent())).getWidth(), 0);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.screening_window_user:
			// 1 is for the user entry and 2 for ex; any other view only dismisses.
			ApplyFragment.fragment.getMessages(1);
			break;
		case R.id.screening_window_ex:
			ApplyFragment.fragment.getMessages(2);
			break;
		default:
			break;
		}
		popupWindow.dismiss();
	}

}
