/*
 * Confirms a phone call and, on the call button, forwards to the screen named by the where string
 * through that screen's static instance, then closes. The ids value is used only by the home
 * screen route, and the context is checked only when where matches none of the known names.
 * Touching outside cancels the dialog.
 */
package com.zendefen.heartspa.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendefen.heartspa.HomePageActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.experts.activity.ExpertsCaseActivity;
import com.zendefen.heartspa.experts.activity.ExpertsCaseActivity2;
import com.zendefen.heartspa.experts.activity.LineBookingActivity;
import com.zendefen.heartspa.experts.activity.PrvivateDoctorActivity;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.activity.MyPrvivateDoctorActivity;
import com.zendefen.heartspa.my.activity.PhoneDetailsActivity;
import com.zendefen.heartspa.my.fragment.PhoneFragment;

/**
 * 
* @ClassName: CallPhoneDiaLog 
* @Description: 拨打电话框
*
 */
public class CallPhoneDiaLog extends DiaLogFather implements View.OnClickListener{
	private TextView call;
	private Context context;
	/**
	 * where must not be null, since each branch calls where.equals; ids is passed only to
	 * HomePageActivity.callPhone.
	 */
	private String where,ids;
	private LinearLayout layout;
	public CallPhoneDiaLog(Context context,String where,String ids) {
		super(context, R.layout.call_phone_dialog);
		setCanceledOnTouchOutside(true);
		this.context=context;
		this.ids=ids;
		this.where=where;
		layout=(LinearLayout)findViewById(R.id.CallPhoneDiaLog_lin);
		call=(TextView)findViewById(R.id.CallPhoneDiaLog_call);
		SetLayoutHight();
		call.setOnClickListener(this);
	}
	/**
	 *Explain:设置宽
	 */
	public void SetLayoutHight(){
		LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) layout.getLayoutParams();
		// The width is the screen width minus a fifth of that width.
		params.width=Datas.width-Datas.width/5;
		layout.setLayoutParams(params);
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.CallPhoneDiaLog_call:
			// Names are matched exactly and in order; "CALLEXPERTFORINFO" reaches
			// PrvivateDoctorActivity through setCallForPhone rather than setCallPhone.
			if (where.equals("MyPrvivateDoctorActivity")) {
				MyPrvivateDoctorActivity.activity.setCallPhone();
			}else if(where.equals("PrvivateDoctorActivity")){
				PrvivateDoctorActivity.activity.setCallPhone();
			}else if (where.equals("CALLEXPERTFORINFO")) {
				PrvivateDoctorActivity.activity.setCallForPhone();
			}else if(where.equals("LineBookingActivity")){
				LineBookingActivity.activity.setCallForPhone();
			}else if (where.equals("PhoneDetailsActivity")) {
				PhoneDetailsActivity.activity.setCallPhone();
			}else if (where.equals("PhoneFragmentAdapter")) {
				PhoneFragment.fragment.setCallPhone();
			}
			else {
				if(where.equals("ZeroFragmentAdapter")){
					HomePageActivity.instart.callPhone(ids);
				}
				else{
					// With an unknown where, only an ExpertsCaseActivity or ExpertsCaseActivity2
					// context places a call; any other context just closes the dialog.
					if(context instanceof ExpertsCaseActivity){
						((ExpertsCaseActivity) context).callPhone();
					}else if(context instanceof ExpertsCaseActivity2){
						((ExpertsCaseActivity2) context).callPhone();
					}
				}
			}
			break;
		}
		// Every click ends here, so the dialog closes whether or not a route matched.
		dismiss();
	}

}
