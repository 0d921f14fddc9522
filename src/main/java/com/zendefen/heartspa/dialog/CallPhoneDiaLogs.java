/*
 * A two-button call confirmation: cancel closes it, and call forwards to PrvivateDoctorActivity or
 * LineBookingActivity by the where string and then closes it. Touching outside cancels it.
 */
package com.zendefen.heartspa.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.experts.activity.LineBookingActivity;
import com.zendefen.heartspa.experts.activity.PrvivateDoctorActivity;
import com.zendefen.heartspa.model.Datas;

/**
 * 
* @ClassName: CallPhoneDiaLogs 
* @Description: 拨打电话框
*
 */
public class CallPhoneDiaLogs extends DiaLogFather implements View.OnClickListener{
	private TextView call;
	private TextView no;
	private TextView tv_title;
	private Context context;
	/**
	 * Only "CALLEXPERTFORINFO" and "LineBookingActivity" trigger a call; any other non-null value
	 * just closes the dialog, and a null value throws on equals.
	 */
	private String where;
	public CallPhoneDiaLogs(Context context,String where) {
		super(context, R.layout.call_phone_dialogs);
		setCanceledOnTouchOutside(true);
		this.context=context;
		this.where=where;
		call=(TextView)findViewById(R.id.call_phone_dialogs_call);
		no=(TextView)findViewById(R.id.call_phone_dialogs_no);
		tv_title=(TextView)findViewById(R.id.textView2);
		SetLayoutHight();
		call.setOnClickListener(this);
		no.setOnClickListener(this);
	}
	/**
	 *Explain:设置宽
	 */
	public void SetLayoutHight(){
		// The width is set on the title view: the screen width minus a fifth of it.
		LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) tv_title.getLayoutParams();
		// With a screen width of 1080 the title becomes 1080 - 216 = 864 wide.
		params.width=Datas.width-Datas.width/5;
		tv_title.setLayoutParams(params);
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.call_phone_dialogs_no:
			dismiss();
			break;
		case R.id.call_phone_dialogs_call:
			if (where.equals("CALLEXPERTFORINFO")) {
				PrvivateDoctorActivity.activity.setCallForPhone();
			}else if(where.equals("LineBookingActivity")){
				LineBookingActivity.activity.setCallForPhone();
			}
			break;
		}
		// This is reached after both cases, so cancel and call each end with the dialog closed.
		dismiss();
	}

}
