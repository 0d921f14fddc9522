/*
 * Lets the user open a paid listener service or change its per-minute price. onCreate publishes
 * itself in the static activity field, binds Account to its shared preferences, shows the price
 * area only when Datas.conversationTime is at least 60, and requests the profile under tag 276 to
 * load the current price into moneys. The confirm button sends moneys either to the open-service
 * method or to the price update, chosen by Datas.listenerservice, and both replies come back under
 * tag 348. A success stores the price and closes the screen.
 */
package com.zendefen.heartspa.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.IndividualAction;
import com.zendefen.heartspa.model.Account;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.action.MakeMoneyAction;
import com.zendefen.heartspa.my.response.MakeMoneyResponse;
import com.zendefen.heartspa.response.IndividualResponse;
import com.zendefen.heartspa.util.ToastUtil;
import com.zendefen.heartspa.view.MakeMoneyPopupWindow;

/**
 * 成为倾诉师界面
 * 
 * 
 */
public class MakeMoneyActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Static handle set in onCreate and cleared in onDestroy; it is null when no such screen is
	 * alive.
	 */
	public static MakeMoneyActivity activity;
	private LinearLayout layout;
	private TextView yes;
	public TextView setmoney;
	public TextView money1;
	/**
	 * Price sent by both requests; it stays 0 until the profile reply arrives, so a confirm tap
	 * before then sends 0.
	 */
	public  double moneys = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.make_money_activity);
		setTitles("成为倾诉师");
		
		activity = this;
		Account.preferences = getSharedPreferences("Account", Context.MODE_PRIVATE);
		money1 = (TextView) findViewById(R.id.MakeMoneyActivity_money1);
		layout = (LinearLayout) findViewById(R.id.MakeMoneyActivity_lin);
		setmoney = (TextView) findViewById(R.id.MakeMoneyActivity_setMoney);
		yes = (TextView) findViewById(R.id.MakeMoneyActivity_yes);
		yes.setOnClickListener(this);
		setmoney.setOnClickListener(this);
		layout.setOnClickListener(this);
		
		 // Integer division by 60: "150" gives 2 and shows the layout, "59" gives 0 and leaves it
		 // as laid out. Integer.valueOf throws on non-numeric text.
		 int time = Integer.valueOf(Datas.conversationTime) / 60;
		if(time > 0){
			layout.setVisibility(View.VISIBLE);
		}
		getUserInfo();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.MakeMoneyActivity_setMoney:
			// The same threshold of 60 gates the price popup.
			int times = Integer.valueOf(Datas.conversationTime) / 60;
			if(times > 0){
				MakeMoneyPopupWindow moneyPopupWindow = new  MakeMoneyPopupWindow(this);
				moneyPopupWindow.show();
			}
			break;
		case R.id.MakeMoneyActivity_yes:
			// "0" means the service is not open yet, so confirm opens it; any other value only
			// updates the price.
			if(Datas.listenerservice.equals("0")){
				getMessage();
			}else{
				setMoney();
			}
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * 获取用户信息
	 */
	public void getUserInfo() {
		IndividualAction action=new IndividualAction(Datas.username);
		IndividualResponse response=new IndividualResponse();
		getHttpJsonF(action, response, 276);
	}
	public void getMessage(){
		MakeMoneyAction action = new MakeMoneyAction(1, moneys, "com.xlspa.service.mc.ListenerService$openListenerService");
		MakeMoneyResponse  response = new MakeMoneyResponse();
		getHttpJsonF(action, response, 348);
	}
	
	public void setMoney(){
		MakeMoneyAction action = new MakeMoneyAction(1, moneys, "com.xlspa.service.mc.ListenerService$updateListenerPrice");
		MakeMoneyResponse response = new MakeMoneyResponse();
		getHttpJsonF(action, response, 348);
	}

	@Override
	public void getResult(int type, HttpResponse result) {
		super.getResult(type, result);
		switch (type) {
		case 348:
			MakeMoneyResponse response = (MakeMoneyResponse) result;
			if(response.code == 0){
				
				Account.setpric(response.price);
				
				// The flag is set to "1" locally only on the open path, so a later confirm goes to
				// the price update.
				if(Datas.listenerservice.equals("0")){
					Datas.listenerservice = "1";
					ToastUtil.showShortToast(this, "开通倾诉服务成功");
				}else{
					ToastUtil.showShortToast(this, "价格设置成功");
				}
				finish();
			}else{
				
				ToastUtil.showShortToast(this, response.msg);
				// A failure message containing 完善 also opens IndividualActivity with yes set to
				// "two".
				if(response.msg.contains("完善")){
					Intent intent=new Intent(this,IndividualActivity.class);
					intent.putExtra("yes", "two");
					startActivity(intent);
				}
			}
			break;
			
		case 276:
			IndividualResponse  response2 = (IndividualResponse) result;
			if(response2.code == 0){
				setmoney.setText(response2.listener_price);
				// A stored price of "0" is shown and used as 0.5: "0" gives (当前价格：0.5元/分钟) and
				// moneys 0.5, while setmoney still shows "0".
				money1.setText("(当前价格："+ (response2.listener_price.equals("0")?"0.5":response2.listener_price ) +"元/分钟)");
				moneys = Double.valueOf((response2.listener_price.equals("0")?"0.5":response2.listener_price ));
			}
			break;
		}
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        activity = null;
    }
}
