/*
 * Stand-in for the WeChat pay glue: the WeChat app is absent, so the payment stays unpaid (a toast
 * says so; Constants.wx_pay_done is never set).
 */
package com.weixin.paydemo.wxapi;

import android.app.Activity;
import android.widget.Toast;

public class WeiXinPay {

	public WeiXinPay(String tradeNo, Activity activity, String amount) {
		Toast.makeText(activity, "支付未完成", Toast.LENGTH_SHORT).show();
	}
}
