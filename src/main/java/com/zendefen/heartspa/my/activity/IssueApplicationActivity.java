/*
 * Shows one call request the user sent, built from the SetPhoneApply passed in the launching
 * intent under "data", and lets the user open a chat, send a reminder SMS or open the blacklist.
 * onCreate fills the views from that record and asks the server for the SMS price. Both requests
 * go through getHttpJsonF, tagged 444 for sending and 445 for the price, and getResult dispatches
 * on those tags. A successful send updates the remaining-SMS text here and the matching row of
 * ApplyFragment's list, found by the "postion" extra.
 */
package com.zendefen.heartspa.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.ChatPopActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.data.SetPhoneApply;
import com.zendefen.heartspa.experts.activity.ExpertsCaseActivity;
import com.zendefen.heartspa.my.action.SendMessageAction;
import com.zendefen.heartspa.my.fragment.ApplyFragment;
import com.zendefen.heartspa.my.response.SendMessageResponse;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.util.ToastUtil;

/**
 * 发出的申请
 *
 */
public class IssueApplicationActivity extends BaseActivity implements
		View.OnClickListener {

	public ImageView head, sex;
	public TextView age, name, content, active_name, ganqing,duanxin,money;
	public SetPhoneApply da;
	private LinearLayout right;
	public TextView send;
	/**
	 * Index of this request in ApplyFragment's data list; 0 when the extra is absent.
	 */
	private int postion;
	private TextView hei;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_issue_application);
		setTitles("发出的申请");
		hei = (TextView) findViewById(R.id.call_aplly_activity_hei);
		hei.setVisibility(View.VISIBLE);
		hei.setOnClickListener(this);
		age = (TextView) findViewById(R.id.activity_issue_application_age);
		name = (TextView) findViewById(R.id.activity_issue_application_name);
		content = (TextView) findViewById(R.id.activity_issue_application_content);
		head = (ImageView) findViewById(R.id.activity_issue_application_head);
		sex = (ImageView) findViewById(R.id.activity_issue_application_sex);
		active_name = (TextView) findViewById(R.id.activity_issue_application_active_name);
		ganqing = (TextView) findViewById(R.id.activity_issue_application_ganqing);
		right = (LinearLayout) findViewById(R.id.activity_issue_application_net);
		duanxin=(TextView) findViewById(R.id.activity_issue_application_number);
		send = (TextView) findViewById(R.id.activity_issue_application_send);
		money = (TextView) findViewById(R.id.activity_issue_application_money);
		right.setOnClickListener(this);
		send.setOnClickListener(this);

		// Precondition: the launcher must put a SetPhoneApply under "data", because its fields,
		// including status, gender and expert_id, are read below without a null check.
		da = (SetPhoneApply) getIntent().getSerializableExtra("data");

		postion = getIntent().getIntExtra("postion", 0);

		ImageLoader.getInsance().loadImage(da.getheaderimg(), head,
				true, true);

		age.setText(da.getBirthday() + "");

		// Status "0" means the request is still pending; any other value is shown as accepted.
		if (da.status.equals("0")) {
			content.setText("等待对方同意...");
		} else {
			content.setText("我已通过你的通话请求，来与我聊天吧!");
		}

		// Falls back to real_name only when nickname is null, so an empty nickname is still shown
		// as is.
		if (da.nickname == null) {
			name.setText(da.real_name);
		} else {
			name.setText(da.nickname);
		}

		if (da.marryed != null) {

			ganqing.setText(getMarryed(da.marryed));
		}
		active_name.setText(da.active_name);
		// Gender "0" selects the girl icon; every other value selects the man icon.
		if (da.gender.equals("0")) {
			sex.setBackgroundResource(R.drawable.gril);
		} else {
			sex.setBackgroundResource(R.drawable.man);
		}
		// The remaining count is 3 minus sms_count, e.g. sms_count 1 shows 2.
		duanxin.setText("您还可以向对方发送"+(3-da.sms_count)+"条短信");
		// The price reply arrives in getResult under tag 445.
		getMoney();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_issue_application_net:
			onc();
			break;
		case R.id.activity_issue_application_send:
			// Shows progress text, then sends; the reply comes back under tag 444.
			barDiaLog.setShow("正在发送短信");
			sendMessage();
			break;
		case R.id.call_aplly_activity_hei:
			setIntent(BlacklistActivity.class);
			break;
		}
	}

	/**
	 * Maps marital codes "0" to "4" to their labels; any other code returns null, and a null
	 * argument throws because equals is called on it.
	 */
	public String getMarryed(String marryed) {
		String genders = null;
		if (marryed.equals("0")) {
			genders = "单身";
		} else if (marryed.equals("1")) {

			genders = "已婚";
		} else if (marryed.equals("2")) {

			genders = "保密";
		} else if (marryed.equals("3")) {

			genders = "恋爱中";

		} else if (marryed.equals("4")) {

			genders = "其他";
		}

		return genders;
	}

	public void sendMessage() {
		// The request targets the other side by the record id; the service string selects the
		// server method.
		SendMessageAction action=new SendMessageAction(da.id, "com.xlspa.service.mc.ListenerService$sendNotifySms");
		SendMessageResponse response=new SendMessageResponse();
		getHttpJsonF(action, response, 444);
	}
	
	public void getMoney(){
		// The price query has no target, so an empty id is passed.
		SendMessageAction action=new SendMessageAction("", "com.xlspa.service.mc.ListenerService$getSmsPrice");
		SendMessageResponse response=new SendMessageResponse();
		getHttpJsonF(action, response, 445);
	}

	public void onc() {
		// An empty expert_id opens a chat with the numeric user_id, and Integer.valueOf throws if
		// it is not numeric; otherwise the expert's case page opens by username, tagged with this
		// screen as origin.
		if (da.expert_id.equals("")) {
			Intent intent = new Intent(IssueApplicationActivity.this, ChatPopActivity.class);
            intent.putExtra("userId", Integer.valueOf(da.user_id));
            startActivity(intent);
		} else {
			startActivity(new Intent(IssueApplicationActivity.this, ExpertsCaseActivity.class).putExtra(
					"username", da.username).putExtra("where", "IssueApplicationActivity"));
		}
	}

	@Override
	public void getResult(int type, HttpResponse result) {
		super.getResult(type, result);
		switch (type) {
		case 444:
			SendMessageResponse response=(SendMessageResponse) result;
			if(response.code==0){
				// da.sms_count is incremented on each successful send and copied to the list
				// entry, e.g. 0 sent before shows 2.
				da.sms_count+=1;
				duanxin.setText("您还可以向对方发送"+(3-da.sms_count)+"条短信");
				// The list fragment is reached through its static field and may already be gone;
				// postion must still be a valid index into its data.
				if(ApplyFragment.fragment!=null){
					ApplyFragment.fragment.datas.get(postion).sms_count=da.sms_count;
					ApplyFragment.fragment.adapter.notifyDataSetChanged();
				}
			}
			// The server message is shown whether or not the send succeeded.
			ToastUtil.showShortToast(this, response.msg);
			break;
		case 445:
			SendMessageResponse response2=(SendMessageResponse) result;
			if(response2.code==0){
				// Shows the per-message price, e.g. price 0.1 gives (0.1元/条); a failure shows only
				// a toast.
				money.setText("("+response2.price+"元/条)");
			}else{
				ToastUtil.showShortToast(this, response2.msg);
			}
			break;
		}
	}

}
