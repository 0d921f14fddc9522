/*
 * Prompt dialog that touches outside it cannot close. One button dismisses it; the other opens
 * WebActivity from the stored context and then dismisses.
 */
package com.zendefen.heartspa.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.my.activity.WebActivity;

public class LuckDrawDiaLog extends Dialog implements View.OnClickListener {
	private Context mContext;

	public LuckDrawDiaLog(Context context) {
		super(context, R.style.MyDialogs);
		mContext = context;
		setCanceledOnTouchOutside(false);
		setContentView(R.layout.luckdraw_dialog);

		findViewById(R.id.tv_down).setOnClickListener(this);
		findViewById(R.id.tv_chou).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_down:
			dismiss();
			break;
		case R.id.tv_chou:
			// The activity is started before dismiss, using the context passed to the constructor.
			mContext.startActivity(new Intent(mContext, WebActivity.class));
			dismiss();
			break;
		default:
			break;
		}
	}
}
