/*
 * Lets the user request a withdrawal to Alipay, a bank card or WeChat. The chosen channel is kept
 * in exactType, and each setWay method resets the form for that channel. The submit button runs
 * getMoney, which checks account, name and amount against Datas.account_balance before initHttp
 * sends request 392. A successful result starts profile request 277, and that result redraws the
 * balance. The static activity field holds the live instance and is cleared in onDestroy, which
 * also asks the wallet and earnings screens to refresh.
 */
package com.zendefen.heartspa.my.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.IndividualAction;
import com.zendefen.heartspa.circle.activity.MyShouYiActivity;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.action.WithdrawalsAction;
import com.zendefen.heartspa.my.response.WithdrawalsResponse;
import com.zendefen.heartspa.response.IndividualResponse;
import com.zendefen.heartspa.util.ToastUtil;
import com.zendefen.heartspa.view.GetMoneyPopupWindow;

/**
 * 我要提现
 * 
 */
public class WithdrawalsActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView money;
	/**
	 * Declared as a TextView whose tap opens a GetMoneyPopupWindow; while it still holds the
	 * placeholder 请选择提现金额, getMoney treats the amount as missing.
	 */
	public TextView amountEditText;
	private TextView ok, choose;
	private EditText usernameEditText, nameEditText;
	private LinearLayout linearLayout;

	private ImageView wayImageView;
	// 提现类型 1：银行卡 2：支付宝 3：微信
	private String exactType = "2";
	// 提现金额 卡号 姓名
	private String amountStr, cardStr, nameStr;
	/**
	 * Points at the live instance from onCreate until onDestroy, so other code can reach this
	 * screen while it is open.
	 */
	public static WithdrawalsActivity activity;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_withdrawals);
		setTitles("我要提现");
		activity = this;
		initView();
	}

	public void initView() {
		money = (TextView) findViewById(R.id.tv_tixian_money);
		ok = ((TextView) findViewById(R.id.new_problem_oktext));
		usernameEditText = ((EditText) findViewById(R.id.et_tixian_username));
		nameEditText = ((EditText) findViewById(R.id.et_tixian_man));
		amountEditText = ((TextView) findViewById(R.id.et_tixian_money));
		wayImageView = ((ImageView) findViewById(R.id.iv_tixian_way_icon));
		linearLayout = (LinearLayout) findViewById(R.id.llayout_tixian);
		choose = (TextView) findViewById(R.id.et_tixian_choose);

		findViewById(R.id.llayout_tixian_select_way).setOnClickListener(this);
		findViewById(R.id.tv_tixian_check).setOnClickListener(this);
		ok.setOnClickListener(this);
		amountEditText.setOnClickListener(this);
		choose.setOnClickListener(this);

		money.setText("￥" + Datas.account_balance);
	}

	/**
	 * 检查提现信息
	 */
	public void getMoney() {

		// One account field serves all three channels; only its hint changes.
		cardStr = usernameEditText.getText().toString();
		nameStr = nameEditText.getText().toString();

		// Alipay and WeChat need only an account, and bank card also needs the holder name.
		if ("2".equals(exactType)) {
			if (isEmpty(cardStr)) {
				showToast("请输入支付宝帐号");
				return;
			}
		} else if ("1".equals(exactType)) {
			if (isEmpty(cardStr)) {
				showToast("请输入银行卡号");
				return;
			}
			if (isEmpty(nameStr)) {
				showToast("请输入开户人姓名");
				return;
			}
		} else if ("3".equals(exactType)) {
			if (isEmpty(cardStr)) {
				showToast("请输入微信帐号");
				return;
			}
		}

		amountStr = amountEditText.getText().toString();
		// Each setWay method puts this placeholder back, so it means no amount has been chosen for
		// the current channel.
		if (amountStr.equals("请选择提现金额")) {
			showToast("请输入申请提现的金额");

		} else {
			double imoneyCount = Double.valueOf(amountStr);

			if (isEmpty(amountStr)) {
				showToast("请输入申请提现的金额");
			} else if (Datas.account_balance < imoneyCount) {
				showToast("输入的金额不能超过余额");
			} else {
				initHttp();
			}
		}
	}

	/**
	 * 显示提示
	 */
	public void showToast(String toastString) {
		ToastUtil.showShortToast(this, toastString);
	}

	/**
	 * 类型为支付宝
	 */
	private void setWayAlipay() {
		exactType = "2";
		// Switching channel hides the holder-name row and clears every field, so nothing typed for
		// one channel is submitted for another.
		linearLayout.setVisibility(View.GONE);
		usernameEditText.setHint("请输入支付宝帐号");
		usernameEditText.setText("");
		amountEditText.setText("请选择提现金额");
		nameEditText.setText("");
		wayImageView.setImageResource(R.drawable.alipay_icon);
	}

	/**
	 * 类型为微信
	 */
	private void setWeiXin() {
		exactType = "3";
		linearLayout.setVisibility(View.GONE);
		usernameEditText.setHint("请输入微信帐号");
		usernameEditText.setText("");
		amountEditText.setText("请选择提现金额");
		nameEditText.setText("");
		wayImageView.setImageResource(R.drawable.weixin_img);
	}

	/**
	 * 类型为银行卡
	 */
	private void setWayUnionpay() {
		exactType = "1";
		// Only the bank-card channel shows the holder-name row, which getMoney then requires.
		linearLayout.setVisibility(View.VISIBLE);
		usernameEditText.setHint("请输入银行卡号");
		usernameEditText.setText("");
		amountEditText.setText("请选择提现金额");
		nameEditText.setText("");
		wayImageView.setImageResource(R.drawable.unionpay_icon);
	}

	// 刷新个人信息
	public void getIndividual() {
		IndividualAction action = new IndividualAction(Datas.username);
		IndividualResponse response = new IndividualResponse();
		getHttpJsonF(action, response, 277);
	}

	public void initHttp() {
		// Sends the values getMoney has just checked, with the fixed second argument 用户提现;
		// getMoney must fill amountStr, cardStr and nameStr first.
		WithdrawalsAction action = new WithdrawalsAction(amountStr, "用户提现",
				cardStr, nameStr, exactType);
		WithdrawalsResponse response = new WithdrawalsResponse();
		getHttpJsonF(action, response, 392);
	}

	@Override
	public void getResult(int type, HttpResponse r) {
		super.getResult(type, r);
		switch (type) {
		case 392:
			WithdrawalsResponse response = (WithdrawalsResponse) r;
			// Only a successful withdrawal reloads the profile; the server message is shown as a
			// toast either way.
			if (response.code == 0) {
				getIndividual();
			}
			ToastUtil.showShortToast(this, response.msg);
			break;
		case 277:
			// Redraws from Datas.account_balance once profile request 277 returns.
			money.setText("￥" + Datas.account_balance);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.llayout_tixian_select_way:
			// 选择提现方式弹出
			showFilter();
			break;
		case R.id.et_tixian_choose:
			GetMoneyPopupWindow window = new GetMoneyPopupWindow(this);
			window.SetShow(v);
			break;
		case R.id.tv_tixian_check:
			startActivity(new Intent(WithdrawalsActivity.this,
					WithRecordActivity.class));
			break;
		case R.id.new_problem_oktext:
			// 提交提现申请
			getMoney();
			break;
		}
	}

	public boolean isEmpty(String str) {
		// Blank text and any text containing null, such as a literal null typed in, count as
		// empty.
		if (str == null || str.trim().length() == 0 || str.contains("null"))
			return true;
		else
			return false;
	}

	/**
	 * 选择提现方式
	 */
	private void showFilter() {
		Dialog alertDialog = new AlertDialog.Builder(this).setTitle("请选择提现方式")
				.setItems(R.array.tixian_type, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Item positions map to channel codes out of order: 0 is Alipay (2), 1 is
						// bank card (1), 2 is WeChat (3).
						switch (which) {
						case 0:
							setWayAlipay();
							break;
						case 1:
							setWayUnionpay();
							break;
						case 2:
							setWeiXin();
							break;
						default:
							break;
						}
					}
				}).create();
		alertDialog.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving the screen asks the wallet and earnings screens, when they are open, to reload,
		// since a withdrawal may have changed the balance.
		if (MyWalletActivity.activity != null) {
			MyWalletActivity.activity.setMoney();
		}
		if (MyShouYiActivity.activity != null) {
			MyShouYiActivity.activity.userGetTotalProfit();
		}
		WithdrawalsActivity.activity = null;
	}
}
