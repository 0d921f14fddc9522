/*
 * Books a phone consultation: the user enters a phone number and a description, and a
 * BuyPhoneAction request is sent for the chosen service id. Service data is copied from the shared
 * Datas lists at start, and the service id comes from the "service_id" extra or else the first
 * entry of Datas.datas. A reply with code 0 closes the screen after the booking, code -10 opens a
 * payment choice dialog, and any other code shows the server message. A static reference to the
 * running instance is kept while it exists.
 */
package com.zendefen.heartspa.experts.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.data.ConsultantData;
import com.zendefen.heartspa.dialog.ChoicePayDiaLog;
import com.zendefen.heartspa.experts.action.BuyPhoneAction;
import com.zendefen.heartspa.experts.data.ExpertsCaseItemData;
import com.zendefen.heartspa.experts.response.BuyPhoneResponse;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.activity.MakeAppointmentActivity;
import com.zendefen.heartspa.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PonePayActivity extends BaseActivity implements View.OnClickListener {
	private TextView text_ok;
	private EditText phone;
	public TextView liuyan;
	public int x;
	private String Day = "";
	public String Times = "";
	public String Days;
	private int position = -1;
	private List<ConsultantData> datas;
	private List<ExpertsCaseItemData> itemlist;
	private String service_id;
	public boolean IsYes = false;
	/**
	 * Set in onCreate and cleared in onDestroy, so other classes can reach the running instance
	 * and see null after it is destroyed.
	 */
	public static PonePayActivity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pone_pay);
		activity = this;
		setTitles("电话预约");
		initView();
	}

	public void initView() {
		text_ok = (TextView) findViewById(R.id.pone_pay_ok);
		phone = (EditText) findViewById(R.id.PonePayActivity_phone);
		liuyan = (TextView) findViewById(R.id.PonePayActivity_liuyan);
		text_ok.setOnClickListener(this);
		itemlist = new ArrayList<ExpertsCaseItemData>();
		itemlist.addAll(Datas.itemlis);
		datas = new ArrayList<ConsultantData>();
		datas.addAll(Datas.datas);
		// The phone field is prefilled from Datas.username.
		phone.setText(Datas.username + "");
		if (getIntent().getStringExtra("service_id") != null) {
			service_id = getIntent().getStringExtra("service_id");
		}else {
			// Without the extra, Datas.datas must hold at least one entry, because its first
			// element supplies the id.
			service_id = datas.get(0).id;
		}
	}

	public void getPay() {
		barDiaLog.setShow("正在购买请稍候...");
		BuyPhoneAction action = new BuyPhoneAction(service_id, phone.getText()
				.toString(), liuyan.getText().toString());
		BuyPhoneResponse response = new BuyPhoneResponse();
		getHttpJsonF(action, response, 341);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pone_pay_ok:
			// The description is checked before the phone: it needs at least 10 characters, then
			// the phone text must be exactly 11 characters long, and only then is the request
			// sent.
			if (liuyan.getText().toString().length() < 10) {
				ToastUtil.showShortToast(this, "请简单描述您的情况！");
			} else {
				if (phone.getText().toString().length() != 11) {
					ToastUtil.showShortToast(this, "请输入11位的电话号码");
				} else {
					getPay();
				}

			}
			break;
		default:
			break;
		}
	}

	@Override
	public void getResult(int requestCode, HttpResponse response) {
		super.getResult(requestCode, response);
		switch (requestCode) {
		case 341:
			BuyPhoneResponse res = (BuyPhoneResponse) response;
			if (res.code == 0) {
				// position keeps its initial -1 in this class; it is passed to ExpertsCaseActivity
				// only while that activity's static reference is set.
				if (ExpertsCaseActivity.activity != null) {
					ExpertsCaseActivity.activity.setOriginalPrice(position);
				}
				ToastUtil.showShortToast(this, "预约成功，请注意保持电话畅通!");

				// setIntent is the BaseActivity helper taking a class, here opening
				// MakeAppointmentActivity before this screen finishes.
				setIntent(MakeAppointmentActivity.class);
				finish();
			} else if (res.code == -10) {
				// Code -10 opens ChoicePayDiaLog with the reply's total fee and trade number,
				// tagged with "PonePayActivity" as the caller, and still shows the server message.
				ChoicePayDiaLog choicePayDiaLog = new ChoicePayDiaLog(this,
						res.totalFee, res.outTradeNo, "PonePayActivity");
				choicePayDiaLog.show();
				ToastUtil.showShortToast(this, res.msg);
			} else {
				ToastUtil.showShortToast(this, res.msg);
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
