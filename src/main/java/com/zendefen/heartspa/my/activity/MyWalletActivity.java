/*
 * Shows the user's balance and points and links to recharge, consumption records, points and
 * withdrawal. On creation it requests the profile for Datas.username under type 276, and getResult
 * fills the balance and score from the reply. setMoney instead shows the cached
 * Datas.account_balance without a request. The static activity field points to the live instance
 * until onDestroy.
 */
package com.zendefen.heartspa.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.IndividualAction;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.response.IndividualResponse;

/**
 * 我的钱包
 * */
public class MyWalletActivity extends BaseActivity implements View.OnClickListener{
	
	private TextView money,tx,jl,jfs;
	private TextView recharge;
	private LinearLayout jf;
	/**
	 * Set in onCreate and cleared in onDestroy, so it is null once the screen is gone.
	 */
	public static MyWalletActivity activity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_wallet_activity);
		activity = this;
		setTitles("我的账户");
		initview();
	}
	
	
	public void initview(){
		recharge = (TextView) findViewById(R.id.MyWalletActivity_chong);
		jl = (TextView) findViewById(R.id.MyWalletActivity_jl);
		jfs = (TextView) findViewById(R.id.MyWalletActivity_jfs);
		jf = (LinearLayout) findViewById(R.id.MyWalletActivity_jf);
		money = (TextView) findViewById(R.id.MyWalletActivity_money);
		tx = (TextView) findViewById(R.id.MyWalletActivity_tx);
		recharge.setOnClickListener(this);
		tx.setOnClickListener(this);
		jl.setOnClickListener(this);
		jf.setOnClickListener(this);
		getMessage();
	}
	

	public void setMoney(){
		// Unlike the 276 reply, this updates only the balance text and leaves the points
		// untouched.
		money.setText("" + Datas.account_balance);
	}

	public void getMessage(){
		IndividualAction action = new IndividualAction(Datas.username);
		IndividualResponse response = new IndividualResponse();
		getHttpJsonF(action, response, 276);
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public void getResult(int type, HttpResponse result) {
		super.getResult(type, result);
		switch (type) {
		case 276:
			IndividualResponse response = (IndividualResponse) result;
			// On a non-zero code both fields keep whatever text they already had.
			if(response.code == 0){
				money.setText("" + response.data.account_balance);
				jfs.setText(response.data.score+"");
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Each of the four clickable views opens its own screen through setIntent; any other id is
		// ignored.
		switch (v.getId()) {
		case R.id.MyWalletActivity_chong:
			setIntent(MyRechargeActivity.class);
			break;

        case R.id.MyWalletActivity_jl:
        	setIntent(RecordsConsumptionActivity.class);
			break;
			
        case R.id.MyWalletActivity_jf:
        	setIntent(IntegralActivity.class);
			break;
			
        case R.id.MyWalletActivity_tx:
        	setIntent(WithdrawalsActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		activity = null;
	}
}
