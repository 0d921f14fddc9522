/*
 * Shows a confirmation dialog with the price of a service. On confirmation it calls the pay or buy
 * method of whichever screen the Where string names, through that screen's static activity field.
 * The constructor fills the message, wires both buttons and narrows the message text, and either
 * button closes the dialog.
 */
package com.zendefen.heartspa.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zendefen.heartspa.NewProblemActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.experts.activity.GoPayActivity;
import com.zendefen.heartspa.experts.activity.PonePayActivity;
import com.zendefen.heartspa.experts.activity.PrvivateDoctorActivity;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.activity.CreateMoneyActivity;
import com.zendefen.heartspa.my.activity.OverduePrvivateDoctorActivity;
import com.zendefen.heartspa.net.ConvertUtils;

public class IsPayDiaLog extends DiaLogFather implements View.OnClickListener {
	private TextView money, yes, no;
	/**
	 * Routing key matched against exact class-name strings in onClick; it must not be null, since
	 * equals is called on it.
	 */
	private String Where;

	public IsPayDiaLog(Context context, String Content, String Where) {
		super(context, R.layout.is_pay_dialog);
		this.setCanceledOnTouchOutside(true);
		this.Where = Where;
		money = (TextView) findViewById(R.id.IsPayDiaLog_money);
		yes = (TextView) findViewById(R.id.IsPayDiaLog_yes);
		no = (TextView) findViewById(R.id.IsPayDiaLog_no);
		yes.setOnClickListener(this);
		no.setOnClickListener(this);
		money.setText("购买此服务你将支付" + Content + "元");
		SetLayoutWhith(context);
	}

	public void SetLayoutWhith(Context context) {
		android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) money
				.getLayoutParams();
		// The message width is Datas.width minus the value ConvertUtils.px2dip returns for 100.
		params.width = Datas.width - ConvertUtils.px2dip(context, 100);
		money.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.IsPayDiaLog_yes:
			// Every branch except NewProblemActivity calls through its static field without a null
			// check, so that screen must be alive when the user confirms; an unmatched key only
			// dismisses.
			if (Where.equals("PonePayActivity"))
				PonePayActivity.activity.getPay();
			else if (Where.equals("PrvivateDoctorActivity"))
				PrvivateDoctorActivity.activity.getBuyTime();
			else if (Where.equals("GoPayActivity"))
				GoPayActivity.activity.getPay();
			else if (Where.equals("CreateMoneyActivity"))
				CreateMoneyActivity.activity.getMeaage();
			else if (Where.equals("OverduePrvivateDoctorActivity"))
				OverduePrvivateDoctorActivity.activity.getBuyTime();
			else if (Where.equals("NewProblemActivity")) {
				if (NewProblemActivity.activity != null)
					NewProblemActivity.activity.initProblemHttpTwo();
			}
			dismiss();
			break;
		case R.id.IsPayDiaLog_no:
			dismiss();
			break;
		}
	}

}
