/*
 * Takes an amount typed by the user and starts a recharge through WeChat Pay or Alipay. Both
 * buttons send the same MyRechargeAction under type 317 and record in isPay which provider was
 * chosen. getResult then hands the returned order number and the amount to WeiXinPay or SetMoney.
 * onRestart closes the screen once the shared Constants.wx_pay_done flag reports a finished WeChat
 * payment.
 */
package com.zendefen.heartspa.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.pay.demo.SetMoney;
import com.android.volley.attribute.HttpResponse;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.weixin.paydemo.wxapi.Constants;
import com.weixin.paydemo.wxapi.WeiXinPay;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.MyRechargeAction;
import com.zendefen.heartspa.model.Phone;
import com.zendefen.heartspa.response.MyRechargeResponse;
import com.zendefen.heartspa.util.ToastUtil;

/**
 * 充值界面
 * */
public class MyRechargeActivity extends BaseActivity implements View.OnClickListener{
	
	private TextView zb,wx;
	private EditText money;
	private String moneys;
	/**
	 * true means Alipay and false means WeChat. It is set on every click and read later, when the
	 * 317 reply arrives.
	 */
	private boolean  isPay = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_recharge);
		setTitles("充值");
		initView();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// The flag is reset before finishing so the same flag does not close a later recharge
		// screen as well.
		if (Constants.wx_pay_done) {
			Constants.wx_pay_done = false;
			MyRechargeActivity.this. finish();
		}
	}
	
	public void initView(){
		zb = (TextView) findViewById(R.id.MyRechargeActivity_zb);
		wx = (TextView) findViewById(R.id.MyRechargeActivity_wx);
		money = (EditText) findViewById(R.id.MyRechargeActivity_money);
		zb.setOnClickListener(this);
		wx.setOnClickListener(this);
		// Hides the WeChat button when the app is not installed or not supported, which leaves
		// only Alipay.
		if(!Phone.isWXAppInstalledAndSupported(this, WXAPIFactory.createWXAPI(this, null))){
			wx.setVisibility(View.GONE);
		}
	}

	@Override
	public void back(View view) {
		super.back(view);
	}

	@Override
	public void onClick(View v) {
		// The amount is read at click time and kept in moneys, so the reply pays the same amount.
		// Only emptiness is checked: "" shows the prompt and sends no request.
		moneys = money.getText().toString();
		switch (v.getId()) {
		case R.id.MyRechargeActivity_wx:
			if(moneys.length() > 0){
				MyRechargeAction action = new MyRechargeAction(moneys,"充值");
				MyRechargeResponse response = new MyRechargeResponse();
				getHttpJsonF(action, response, 317);
			}else{
				ToastUtil.showShortToast(MyRechargeActivity.this, "请输入充值金额");
			}
			// Set after the request is issued; getResult reads it only once the reply comes back.
			isPay = false;
			break;
			
        case R.id.MyRechargeActivity_zb:
        	if(moneys.length() > 0){
				MyRechargeAction action = new MyRechargeAction(moneys,"充值");
				MyRechargeResponse response = new MyRechargeResponse();
				getHttpJsonF(action, response, 317);
			}else{
				ToastUtil.showShortToast(MyRechargeActivity.this, "请输入充值金额");
			}
        	isPay = true;
			break;

		default:
			break;
		}
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getResult(int type, HttpResponse result) {
		super.getResult(type, result);
		switch (type) {
        case 317:
			
        	MyRechargeResponse response = (MyRechargeResponse) result;
         if(response.code == 0){
        	 if(!isPay){//isPay为false时，用微信支付
        		 // Stores this screen's name in Constants.where before handing the order number
        		 // and amount to WeiXinPay.
        		 Constants.where ="MyRechargeActivity";
        		 new WeiXinPay(response.outTradeNo,MyRechargeActivity.this,moneys);	 
        	 }else{//isPay为true时，用支付宝支付
        		 SetMoney setMoney = new SetMoney(this);
        		 setMoney.where ="MyRechargeActivity";
				 setMoney.pay(moneys, response.outTradeNo);
        	 }
         }
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
