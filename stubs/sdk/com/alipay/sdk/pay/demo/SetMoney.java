/*
 * Stand-in for the Alipay pay glue: no Alipay service is present, so every payment stays unpaid
 * (a toast says so and no success is reported).
 */
package com.alipay.sdk.pay.demo;

import android.app.Activity;
import android.widget.Toast;

public class SetMoney {

	/** The screen that asked for the payment. */
	public String where;
	private Activity activity;

	public SetMoney(Activity activity) {
		this.activity = activity;
	}

	public void pay(String amount, String tradeNo) {
		Toast.makeText(activity, "支付未完成", Toast.LENGTH_SHORT).show();
	}
}
