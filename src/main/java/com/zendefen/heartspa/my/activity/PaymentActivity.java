/*
 * Reads an order number and an amount from the intent and shows the amount. Tapping a view hands
 * both values to either the WeChat flow (WeiXinPay) or the Alipay flow (SetMoney). Each flow is
 * told that this screen is the caller through a where value. When the user comes back, onRestart
 * checks a shared flag to decide whether to close.
 */
package com.zendefen.heartspa.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.pay.demo.SetMoney;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.weixin.paydemo.wxapi.Constants;
import com.weixin.paydemo.wxapi.WeiXinPay;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.model.Phone;

/**
 * 支付充值单：extras order_id（交易号）和 moneys（金额），用微信或支付宝支付
 */
public class PaymentActivity extends BaseActivity implements View.OnClickListener {
	private TextView money, wx, zb;
	private String order_id, moneys;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_activity);
		setTitles("支付");
		// A missing extra leaves the field null. The amount text then shows "null", and the null
		// is passed unchanged to whichever payment is chosen.
		order_id = getIntent().getStringExtra("order_id");
		moneys = getIntent().getStringExtra("moneys");
		money = (TextView) findViewById(R.id.PaymentActivity_money);
		wx = (TextView) findViewById(R.id.PaymentActivity_wx);
		zb = (TextView) findViewById(R.id.PaymentActivity_zb);
		money.setText("需支付：" + moneys + "元");
		wx.setOnClickListener(this);
		zb.setOnClickListener(this);
		// 没有安装微信或版本不支持时只能用支付宝
		if (!Phone.isWXAppInstalledAndSupported(this, WXAPIFactory.createWXAPI(this, null))) {
			wx.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// 微信支付完成后回到这里即关闭
		if (Constants.wx_pay_done) {
			// The static flag is cleared before finish so that it does not also close a later
			// payment screen.
			Constants.wx_pay_done = false;
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.PaymentActivity_wx:
			// Records the calling screen in shared static state before WeiXinPay is created,
			// matching the where value that the Alipay branch sets on SetMoney.
			Constants.where = "PaymentActivity";
			new WeiXinPay(order_id, this, moneys);
			break;
		case R.id.PaymentActivity_zb:
			SetMoney setMoney = new SetMoney(this);
			setMoney.where = "PaymentActivity";
			setMoney.pay(moneys, order_id);
			break;
		}
	}
}
