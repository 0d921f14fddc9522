/*
 * Shows the details of one phone-consultation booking. ViewInit binds the views, reads the "id",
 * "postion" and "gettime" extras, shows a loading bar and requests the booking detail under tag
 * 396. getResult fills the page from that reply and, for a finished booking that already has an
 * evaluation, chains a 367 request for the evaluation text. The reply's stateStr decides which
 * sections appear and whether the call button opens CallPhoneDiaLog, so onClick depends on the
 * detail having arrived. setCallPhone sends the call request answered under 375.
 */
package com.zendefen.heartspa.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.dialog.CallPhoneDiaLog;
import com.zendefen.heartspa.experts.action.UserCallPhoneAction;
import com.zendefen.heartspa.experts.activity.EvaluationProblemActivity;
import com.zendefen.heartspa.experts.activity.ExpertsCaseActivity;
import com.zendefen.heartspa.experts.response.UserCallPhoneResponse;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.YearModel;
import com.zendefen.heartspa.my.action.BookingPhoneDetailAction;
import com.zendefen.heartspa.my.action.HasEvaluatedAction;
import com.zendefen.heartspa.my.response.BookingPhoneDetailResponse;
import com.zendefen.heartspa.my.response.HasEvaluatedResponse;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.net.StringUtils;
import com.zendefen.heartspa.response.IsPhoneDeatilesResponse;
import com.zendefen.heartspa.util.ToastUtil;

public class PhoneDetailsActivity extends BaseActivity implements
		OnClickListener {
	private TextView name, phone, liuyan, time, money, creat_time,
			tv_endtime, tv_gender;
	private ImageView head, iv_gender;
	private String id;
	private String can_evaluation;
	public static PhoneDetailsActivity activity;
	private LinearLayout ll_callphone, ll_message, ll_surplus, ll_invalid,
			ll_evaluatecontent;
	/**
	 * Public and filled from the 396 reply; getMessage sends it to fetch the evaluation text.
	 */
	public String evaluation_id;
	TextView tv_prompt, tv_complaint;
	private TextView tv_callphone, tv_invalid, tv_evaluatecontent;
	private String stateStr, time1;
	/**
	 * Booking position from the "postion" extra, 0 when absent; it is forwarded unchanged to the
	 * evaluation form.
	 */
	private int postion;
	public TextView tv_evaluate;
	private String url;
	/**
	 * Stays empty until the 396 reply arrives, so a head tap before then opens the expert page
	 * with an empty username.
	 */
	private String expert_mobile = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_details_activity);
		activity = PhoneDetailsActivity.this;
		setTitles("预约详情");
		ViewInit();
	}

	public void ViewInit() {
		tv_prompt = (TextView) findViewById(R.id.tv_prompt);
		ll_evaluatecontent = (LinearLayout) findViewById(R.id.ll_evaluatecontent);
		tv_complaint = (TextView) findViewById(R.id.tv_complaint);
		tv_evaluate = (TextView) findViewById(R.id.tv_evaluate);
		tv_callphone = (TextView) findViewById(R.id.tv_callphone);
		ll_callphone = (LinearLayout) findViewById(R.id.ll_callphone);
		tv_evaluatecontent = (TextView) findViewById(R.id.tv_evaluatecontent);
		tv_invalid = (TextView) findViewById(R.id.tv_invalid);
		ll_invalid = (LinearLayout) findViewById(R.id.ll_invalid);
		ll_message = (LinearLayout) findViewById(R.id.ll_message);
		ll_surplus = (LinearLayout) findViewById(R.id.ll_surplus);
		tv_endtime = (TextView) findViewById(R.id.tv_endtime);
		head = (ImageView) findViewById(R.id.PhoneDetailsActivity_head);
		name = (TextView) findViewById(R.id.PhoneDetailsActivity_name);
		phone = (TextView) findViewById(R.id.PhoneDetailsActivity_phone);
		time = (TextView) findViewById(R.id.PhoneDetailsActivity_time);
		liuyan = (TextView) findViewById(R.id.PhoneDetailsActivity_liuyan);
		creat_time = (TextView) findViewById(R.id.PhoneDetailsActivity_createtime);
		money = (TextView) findViewById(R.id.PhoneDetailsActivity_money);
		iv_gender = (ImageView) findViewById(R.id.iv_gender);
		tv_gender = (TextView) findViewById(R.id.tv_gender);

		head.setOnClickListener(this);
		tv_complaint.setOnClickListener(this);
		tv_evaluate.setOnClickListener(this);
		tv_callphone.setOnClickListener(this);

		id = getIntent().getStringExtra("id");
		postion = getIntent().getIntExtra("postion", 0);
		time1 = getIntent().getStringExtra("gettime");
		// The loading bar is shown before the detail request is sent.
		barDiaLog.setShow(getResources().getString(R.string.jiaz));
		BookingPhoneDetail();
	}

	public void BookingPhoneDetail() {
		BookingPhoneDetailAction action = new BookingPhoneDetailAction(id);
		BookingPhoneDetailResponse response = new BookingPhoneDetailResponse();
		getHttpJsonF(action, response, 396);

	}

	public void setCallPhone() {
		UserCallPhoneAction action = new UserCallPhoneAction(id);
		UserCallPhoneResponse response = new UserCallPhoneResponse();
		getHttpJsonF(action, response, 375);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.PhoneDetailsActivity_head:
			Intent intent = new Intent(PhoneDetailsActivity.this,
					ExpertsCaseActivity.class).putExtra("where", "Details")
					.putExtra("username", expert_mobile);
			startActivity(intent);
			break;
		case R.id.tv_callphone:
			// Only the call state opens the dialog; in any other state the tap is ignored.
			if (stateStr.equals("拨打电话")) {
				CallPhoneDiaLog diaLog = new CallPhoneDiaLog(this,
						"PhoneDetailsActivity", id);
				diaLog.show();
			}
			break;
		case R.id.tv_evaluate:
			Intent intent2 =new Intent(PhoneDetailsActivity.this,
					EvaluationProblemActivity.class);
			intent2.putExtra("Where","PhoneDetailsActivity");
			intent2.putExtra("postion",postion);
		 	intent2.putExtra("expertId",id);
			startActivity(intent2);
			break;
		case R.id.tv_complaint:
			Intent intent1 =new Intent(PhoneDetailsActivity.this,
					ComplaintActivity.class);
			intent1.putExtra("where", "PhoneDetailsActivity");
			intent1.putExtra("bType", "2");
			intent1.putExtra("bId", id);
			startActivity(intent1);
			break;
		default:
			break;
		}

	}

	@Override
	public void getResult(int type, HttpResponse r) {
		super.getResult(type, r);
		switch (type) {
		case 396:
			BookingPhoneDetailResponse response2=(BookingPhoneDetailResponse)r;
			if (response2.code == 0) {
				expert_mobile = response2.datas.expert_mobile;
				// The reply carries a relative image path, so Datas.ImageUrl is put in front of
				// it.
				url = Datas.ImageUrl+response2.datas.expert_hearder_img;
				ImageLoader.getInsance().loadImage(url, head, true, true);
				name.setText(response2.datas.expert_real_name);
				phone.setText(response2.datas.phone);
				liuyan.setText(response2.datas.user_message);
				evaluation_id = response2.datas.evaluation_id;
				// Gender "1" gets the male icon; any other value gets the female icon.
				if (response2.datas.expert_gender.equals("1")) {
					iv_gender.setBackgroundResource(R.drawable.xbnan);
				} else {

					iv_gender.setBackgroundResource(R.drawable.xbnv);
				}
				tv_gender.setText(YearModel.getYear(response2.datas.expert_birthday));

				creat_time.setText(response2.datas.create_time);
					// limit_time is divided by 60 into whole minutes, and anything from 1 to 60
					// shows as one minute: 0 gives "0分钟", 45 gives "1分钟", 150 gives 150/60 = 2,
					// "2分钟".
					if (response2.datas.limit_time==0) {
						time.setText("0分钟");
					}else if (response2.datas.limit_time<=60) {
						time.setText("1分钟");
					}else {
						time.setText(response2.datas.limit_time/60 + "分钟");
					}

				money.setText(response2.datas.amount + "元");

				stateStr = response2.datas.stateStr;
				evaluation_id = response2.datas.evaluation_id;
				can_evaluation = response2.datas.can_evaluation;
				// Three states: calling shows the call section, an invalid booking shows the
				// reason and its expire_time, and every other state is treated as a finished
				// service.
				if (stateStr.equals("拨打电话")) {
					ll_message.setVisibility(View.VISIBLE);
					tv_callphone.setVisibility(View.VISIBLE);
					ll_callphone.setVisibility(View.VISIBLE);
					ll_surplus.setVisibility(View.VISIBLE);
					tv_endtime.setText("接听电话：");
					phone.setText(response2.datas.phone);
				} else if (stateStr.equals("交易失效")) {
					ll_invalid.setVisibility(View.VISIBLE);
					tv_invalid.setText(response2.invalid_reason + "");
					tv_endtime.setText("服务结束：");
					phone.setText(response2.datas.expire_time + "");
				} else {
					// An evaluation_id of "0" shows the evaluate button; any other id fetches that
					// evaluation's text through getMessage.
					if (response2.datas.evaluation_id.equals("0"))
						tv_evaluate.setVisibility(View.VISIBLE);
					else {
						getMessage();
					}


					// A complaint_id above 0 shows the complaint button greyed and disabled, shows
					// the prompt, and puts close_time in the phone field.
					if (response2.datas.complaint_id > 0) {
						tv_complaint.setVisibility(View.VISIBLE);
						tv_complaint.setBackgroundResource(R.drawable.gray);
						tv_prompt.setVisibility(View.VISIBLE);
						tv_endtime.setText("服务完成：");
						tv_complaint.setEnabled(false);
						phone.setText(response2.datas.close_time + "");
					} else {

						// With no complaint filed, the complaint button appears only when
						// expire_time is present and compare_date on that time, shifted by
						// setTimes with 24, does not return 1.
						if (!StringUtils.isEmpty(response2.datas.expire_time)) {
							if (YearModel.compare_date(YearModel.setTimes(
									response2.datas.expire_time, 24)) != 1) {
								tv_complaint.setVisibility(View.VISIBLE);
								tv_complaint.setBackgroundResource(R.drawable.complaint);
								tv_endtime.setText("服务完成：");
								phone.setText(response2.datas.expire_time + "");
							}
						}

					}

				}
			}
			break;
		case 3000:
			IsPhoneDeatilesResponse response = (IsPhoneDeatilesResponse) r;
			if (response.code != 0) {
				ToastUtil.showShortToast(this, response.msg);
			}
			break;
		case 375:
			UserCallPhoneResponse response3 = (UserCallPhoneResponse) r;
			// This reply's code is a String and is compared with "0"; on success a long toast
			// tells the user to expect the incoming call.
			if (response3.code.equals("0")) {
				ToastUtil.showLongToast(this,
						"正在连接，请注意接听4000-000-000的电话");
			} else {
				ToastUtil.showShortToast(this, response3.msg);
			}

			break;
		case 367:
			HasEvaluatedResponse evaluatedResponse=(HasEvaluatedResponse)r;
			// On success, reveals the evaluation section with the returned content; otherwise the
			// section stays hidden.
			if (evaluatedResponse.code==0) {
				ll_evaluatecontent.setVisibility(View.VISIBLE);
				tv_evaluatecontent.setText(evaluatedResponse.content);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Fetches the text of evaluation_id; the reply is handled under tag 367.
	 */
	public void getMessage()
	{
		HasEvaluatedAction action = new HasEvaluatedAction(evaluation_id);
		HasEvaluatedResponse response =new HasEvaluatedResponse();
		getHttpJsonF(action, response, 367);

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		activity = null;
	}
}
