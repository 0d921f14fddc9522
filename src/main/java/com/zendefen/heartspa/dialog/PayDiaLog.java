/*
 * Dialog offering a move to recharging. Confirm starts MyRechargeActivity from the constructor's
 * context and closes; cancel only closes. The constructor stores the context before initview,
 * which wires the buttons and sizes the message text using that context.
 */
package com.zendefen.heartspa.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.activity.MyRechargeActivity;
import com.zendefen.heartspa.net.ConvertUtils;

public class PayDiaLog extends DiaLogFather implements View.OnClickListener {
	private TextView no, yes, one;
	/**
	 * Kept for the pixel conversion in SetLayoutWhith and for starting the recharge screen on
	 * confirm.
	 */
	private Context context;

	public PayDiaLog(Context context) {
		super(context, R.layout.pay_dialog);
		this.context = context;
		initview();
	}

	public void initview() {
		no = (TextView) findViewById(R.id.pay_dialog_txno);
		yes = (TextView) findViewById(R.id.pay_dialog_txok);
		one = (TextView) findViewById(R.id.pay_dialog_txone);
		no.setOnClickListener(this);
		yes.setOnClickListener(this);
		SetLayoutWhith();
	}

	public void SetLayoutWhith() {
		android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) one
				.getLayoutParams();
		// Sets the text width to the screen width minus 200dp converted to pixels.
		params.width = Datas.width - ConvertUtils.dip2px(context, 200);
		one.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pay_dialog_txno:
			dismiss();
			break;
		case R.id.pay_dialog_txok:
			// Started before dismiss, so the dialog closes only after the new screen has been
			// requested.
			Intent intent = new Intent(context, MyRechargeActivity.class);
			context.startActivity(intent);
			dismiss();
			break;
		}

	}

}
