/*
 * Lets the user set and pay a reward for a question described by the intent extras questionId,
 * time, description and where. As the amount is typed, afterTextChanged compares it with
 * Datas.account_balance and shows either the balance-pay button or the recharge button. Balance
 * pay opens IsPayDiaLog with the typed amount. Recharge sends request 317 and, on success, opens
 * PaymentActivity for the shortfall. getMeaage sends request 319. When that succeeds the activity
 * finishes, and onDestroy reloads the list chosen by where. The static activity field refers to
 * the live instance from onCreate until onDestroy.
 */
package com.zendefen.heartspa.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.CreateMoneyAction;
import com.zendefen.heartspa.action.MyRechargeAction;
import com.zendefen.heartspa.dialog.IsPayDiaLog;
import com.zendefen.heartspa.fragment.TeacherFragment;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.fragment.RewardProblemFragment;
import com.zendefen.heartspa.response.CreateMoneyResponse;
import com.zendefen.heartspa.response.MyRechargeResponse;
import com.zendefen.heartspa.util.ToastUtil;

import java.text.DecimalFormat;

public class CreateMoneyActivity extends BaseActivity implements View.OnClickListener, TextWatcher{
/**
 * Set in onCreate and cleared in onDestroy, so it is null whenever no instance is alive.
 */
public static CreateMoneyActivity activity;
	private Button payBalanceButton,rechargeButton;
	private EditText money;
	private TextView content,time;
	private String questionId,times,description;
	/**
	 * moneys holds the amount text as read at the last button tap; it stays "0" until then, and
	 * getMeaage sends it as is.
	 */
	private String moneys="0",where;
	/**
	 * Becomes true only after request 319 succeeds; onDestroy reloads other lists only in that
	 * case.
	 */
	private boolean  paid=false;
	/**
	 * "#.##" keeps at most two decimals and drops trailing zeros: 12.5 shows as "12.5" and 3.456
	 * as "3.46".
	 */
	private DecimalFormat df;
	/**
	 * The typed amount minus the balance, computed in afterTextChanged; a value above zero is the
	 * shortfall to recharge.
	 */
	private double IsMoney;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_money_activity);
		activity=this;
		setTitles(getString(R.string.HeartServiceActivity13));
		findViewsInit();
	}
	
	private void findViewsInit() {
		payBalanceButton=(Button)findViewById(R.id.CreateMoneyActivity_z1);
		rechargeButton=(Button)findViewById(R.id.CreateMoneyActivity_z2);
		money=(EditText)findViewById(R.id.CreateMoneyActivity_money);
		content=(TextView)findViewById(R.id.CreateMoneyActivity_content);
		time=(TextView)findViewById(R.id.CreateMoneyActivity_time);
		
		payBalanceButton.setOnClickListener(this);
		rechargeButton.setOnClickListener(this);
		questionId=getIntent().getStringExtra("questionId");
		where=getIntent().getStringExtra("where");
		times=getIntent().getStringExtra("time");
		description=getIntent().getStringExtra("description");
		df = new DecimalFormat("#.##");
		time.setText(times);
		content.setText(description);
		payBalanceButton.setText("余额支付（账户可用余额："+df.format(Datas.account_balance)+"元）");
		// The recharge button stays hidden until a typed amount exceeds the balance.
		rechargeButton.setVisibility(View.GONE);
		money.addTextChangedListener(this);
	
	}
	
	/**
	 * 创建支付情况
	 */
	public void getMeaage(){
		// Code 319 sends the reply to the matching case in getResult.
		CreateMoneyAction action=new CreateMoneyAction(questionId,moneys);
		CreateMoneyResponse response=new CreateMoneyResponse();
		getHttpJsonF(action, response, 319);		
	}

	/**
	 * Text that is not a number, such as "" or ".", gives 0, so it fails the minimum check and
	 * shows the toast.
	 */
	private double parseMoney(String s){
		try{
			return Double.valueOf(s);
		}catch(NumberFormatException e){
			return 0;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.CreateMoneyActivity_z1://余额支付
			moneys=money.getText().toString();
			// The minimum reward is 2, so "1.99" only shows the toast.
			if(parseMoney(moneys)>=2){
				IsPayDiaLog diaLog=new IsPayDiaLog(this, moneys, "CreateMoneyActivity");
				diaLog.show();
			} else{
				ToastUtil.showShortToast(this, "最低悬赏金额为2元");
			}
			break;
		case R.id.CreateMoneyActivity_z2://充值并支付
			moneys=money.getText().toString();
			if(parseMoney(moneys)>=2){
				// Only the shortfall IsMoney is recharged, not the full reward: a reward of 10
				// with a balance of 3.5 recharges 6.5. It goes in df's form, as 10 - 8.2 is
				// 1.8 and not 1.8000000000000007.
				MyRechargeAction action=new MyRechargeAction(df.format(IsMoney),"悬赏充值");
				MyRechargeResponse response=new MyRechargeResponse();
				getHttpJsonF(action, response, 317);
			}
			else{
				ToastUtil.showShortToast(this, "最低悬赏金额为2元");
			}
			break;	
		default:
			break;
		}
	}
	
	@Override
	public void getResult(int method, HttpResponse result) {
		super.getResult(method, result);
		switch (method) {
		case 317:
			MyRechargeResponse respons = (MyRechargeResponse) result;
			// A code of 0 means the order was created. outTradeNo is turned into a string, and the
			// amount passed on is the same df-formatted shortfall that was recharged.
			if(respons.code==0){
				Intent intent = new Intent(this,PaymentActivity.class);
				intent.putExtra("order_id", respons.outTradeNo+"");
				intent.putExtra("moneys", df.format(IsMoney));
				startActivity(intent);
			}else {
				ToastUtil.showShortToast(this, respons.msg);
			}
			break;
		case 319:
			CreateMoneyResponse response = (CreateMoneyResponse) result;
				// On success the input is cleared, paid is set and the activity finishes. The
				// toast below runs for every reply, so the server's message shows on success and
				// on failure.
				if (response.code==0) {
					money.setText("");
					Datas.account_balance=-IsMoney;
					payBalanceButton.setText("余额支付（账户余额："+df.format(Datas.account_balance)+"元）");
					paid=true;
					finish();
			}
				ToastUtil.showShortToast(this, response.msg);
				break;
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		activity=null;
		if(paid){
			// where chooses the list to refresh: "HeartServiceActivity" and
			// "RewardProblemFragment" reload RewardProblemFragment, and "CreateDoneActivity"
			// reloads TeacherFragment. Setting Refresh to 1 and Refresh1 to 10 first makes each
			// reload start at the first page.
			if(where.equals("HeartServiceActivity")){
				RewardProblemFragment.fragment.Refresh=1;
				RewardProblemFragment.fragment.Refresh1=10;
				RewardProblemFragment.fragment.getMessage();
			}else if(where.equals("CreateDoneActivity")){
				if(TeacherFragment.instart!=null){
					TeacherFragment.instart.Refresh=1;
					TeacherFragment.instart.Refresh1=10;
					TeacherFragment.instart.getMessage();
				}
			}else if(where.equals("RewardProblemFragment")){
				if(RewardProblemFragment.fragment!=null){
					RewardProblemFragment.fragment.Refresh=1;
					RewardProblemFragment.fragment.Refresh1=10;
					RewardProblemFragment.fragment.getMessage();
				}
			}
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Empty text leaves the buttons as they were, and text such as "1.2." returns early at the
		// catch below.
		if(s.toString().length()>0){
			double value;
			try{
				value=Double.valueOf(s.toString());
			}catch(NumberFormatException e){
				return;
			}
			// Typing 20 with a balance of 12.25 gives 7.75, which shows "充值并支付剩余金额（7.75元）". Typing
			// 5 with a balance of 8 gives -3, which keeps balance pay.
			IsMoney=value-Datas.account_balance;
			// An amount exactly equal to the balance gives 0 and counts as payable from the
			// balance.
			if(IsMoney>0){
				rechargeButton.setText("充值并支付剩余金额（"+df.format(IsMoney)+"元）");
				rechargeButton.setVisibility(View.VISIBLE);
				payBalanceButton.setVisibility(View.GONE);
			}else{
				payBalanceButton.setVisibility(View.VISIBLE);
				rechargeButton.setVisibility(View.GONE);
			}
		}
	}
	
	
}
