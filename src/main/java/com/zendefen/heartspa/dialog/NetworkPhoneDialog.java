/*
 * Asks before a paid call, showing the per-minute price. Yes calls getExpertIm on
 * ChatPopActivity's static activity and then closes; no only closes.
 */
package com.zendefen.heartspa.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendefen.heartspa.ChatPopActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.model.Datas;

public class NetworkPhoneDialog extends DiaLogFather implements
		View.OnClickListener {

	/**
	 * These lookups are field initializers, which Java runs after super(context,
	 * R.layout.network_phone_dialog) returns, so the layout id has been handed over before any
	 * view is looked up.
	 */
	private TextView no = (TextView) findViewById(R.id.network_phone_dialog_no);
	private TextView yes = (TextView) findViewById(R.id.network_phone_dialog_yes);
	private TextView content = (TextView) findViewById(R.id.network_phone_dialog_content);
	private LinearLayout layout = (LinearLayout) findViewById(R.id.network_phone_dialog_lin);

	public NetworkPhoneDialog(Context context, String money) {
		super(context, R.layout.network_phone_dialog);
		content.setText("接通后将按照" + money + "元/分钟计费，是否继续呼叫？");
		no.setOnClickListener(this);
		yes.setOnClickListener(this);
		SetWhith();
	}

	public void SetWhith() {
		android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) layout
				.getLayoutParams();
		// Four fifths of the screen width by integer division, e.g. 720 - 720 / 5 = 720 - 144 =
		// 576.
		params.width = Datas.width - Datas.width / 5;
		layout.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.network_phone_dialog_no:
			dismiss();
			break;
		case R.id.network_phone_dialog_yes:
			ChatPopActivity.activity.getExpertIm();
			dismiss();
			break;
		}
	}
}
