/*
 * Busy dialog whose caption setShow sets just before showing it; myDismiss closes it.
 */
package com.zendefen.heartspa.dialog;

import android.content.Context;
import android.widget.TextView;

import com.zendefen.heartspa.R;

public class ProgressBarDiaLog extends DiaLogFather {

	/**
	 * Looked up after the superclass constructor has run.
	 */
	private TextView textView = (TextView) findViewById(R.id.progress_title);

	public ProgressBarDiaLog(Context context) {
		super(context, R.layout.progress_bar_dialog);
	}

	public void setShow(String Content) {
		textView.setText(Content);
		show();
	}

	public void myDismiss() {
		dismiss();
	}

}
