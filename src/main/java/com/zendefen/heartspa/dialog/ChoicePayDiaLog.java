/*
 * Lets the user pick WeChat or Alipay to pay moneys against pay_id, passing the where tag on to
 * the chosen payment class. The WeChat option is hidden when that app is missing or unsupported,
 * and the title changes for recharges. Any choice closes the dialog.
 */
package com.zendefen.heartspa.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.pay.demo.SetMoney;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.weixin.paydemo.wxapi.Constants;
import com.weixin.paydemo.wxapi.WeiXinPay;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.Phone;
import com.zendefen.heartspa.net.ConvertUtils;

/**
 * 
* @ClassName: ChoicePayDiaLog 
* @Description: 选择支付方式
*
 */
public class ChoicePayDiaLog extends DiaLogFather implements View.OnClickListener{
	private TextView WEIXIN,ZHIFUBAO,titles;//微信，支付宝，标题
	private Activity activity;//上下文
	private LinearLayout layout;//布局
	/**
	 * Both strings go to the payment classes as given; this dialog neither parses nor checks them.
	 */
	private String pay_id,moneys;//id，价格
	private String where;
	public ChoicePayDiaLog(Activity activity,String moneys,String pay_id,String where) {
		super(activity, R.layout.choice_pay_dialog);
		setCanceledOnTouchOutside(true);
		this.activity=activity;
		this.pay_id=pay_id;
		this.moneys=moneys;
		this.where=where;
		WEIXIN=(TextView)findViewById(R.id.choice_pay_dialog_weixin);
		ZHIFUBAO=(TextView)findViewById(R.id.choice_pay_dialog_zhifubao);
		layout=(LinearLayout)findViewById(R.id.choice_pay_dialog_lin);
		titles=(TextView)findViewById(R.id.choice_pay_dialog_titles);
		WEIXIN.setOnClickListener(this);
		ZHIFUBAO.setOnClickListener(this);
		// Only the exact value "MyRechargeActivity" swaps the title; where must be non-null here.
		if (where.equals("MyRechargeActivity")) {
			titles.setText("请选择充值方式");
		}
		SetLayoutWhith();
		// The API object is created only to ask whether WeChat is installed and supported; the
		// payment itself is started by WeiXinPay.
		IWXAPI api=WXAPIFactory.createWXAPI(activity, null);
		boolean isWXAppInstalled=Phone.isWXAppInstalledAndSupported(activity, api);
		if (!isWXAppInstalled) {
			WEIXIN.setVisibility(View.GONE);
		}
	}
	/**
	 *Explain:设置宽
	 */
	public void SetLayoutWhith(){
		LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) layout.getLayoutParams();
		// The width is the screen width minus 200dp converted to pixels.
		params.width=Datas.width-ConvertUtils.dip2px(activity, 200);
		layout.setLayoutParams(params);
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.choice_pay_dialog_zhifubao://支付宝支付
			SetMoney setMoney=new SetMoney(activity);
			setMoney.where=where;
			// Alipay gets its tag on the SetMoney instance, set before pay is called.
			setMoney.pay(moneys,pay_id);
			break;
		case R.id.choice_pay_dialog_weixin://微信支付
			// The tag goes into the static Constants.where before WeiXinPay is built, so it is
			// already in place when that payment starts; any later choice overwrites it.
			Constants.where=where;
			new WeiXinPay(pay_id, activity, moneys);
			break;
		}
		dismiss();
	}

}
