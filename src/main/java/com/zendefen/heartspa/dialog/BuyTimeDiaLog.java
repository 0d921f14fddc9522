/*
 * Offers a weekly or monthly private doctor purchase, priced from the weekly price passed in, and
 * then opens a confirm step, a top-up step or a direct purchase, depending on price and balance.
 */
package com.zendefen.heartspa.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.experts.activity.PrvivateDoctorActivity;
import com.zendefen.heartspa.model.Datas;

/**
 * 
* @ClassName: BuyTimeDiaLog 
* @Description: 购买私人医生框
*
 */
public class BuyTimeDiaLog extends DiaLogFather implements View.OnClickListener{
	private TextView April,Day;//包月，包周
	private double original_price;//价格
	private Context context;//上下文
	public BuyTimeDiaLog(Context context,String original_price) {
		super(context, R.layout.buy_time_dialog);
		this.context=context;
		// The price string is parsed as a double, so it must be numeric; a non-numeric string
		// throws NumberFormatException.
		this.original_price=Double.valueOf(original_price);
		April=(TextView)findViewById(R.id.BuyTimeDiaLog_April);
		Day=(TextView)findViewById(R.id.BuyTimeDiaLog_Day);
		// The monthly price is four weeks; a price of "25" shows 100.0 on the monthly button and
		// 25.0 on the weekly one.
		April.setText(this.original_price*4+"元/月");
		Day.setText(this.original_price+"元/周");
		April.setOnClickListener(this);
		Day.setOnClickListener(this);
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.BuyTimeDiaLog_April://包月
			// This compares the balance with the weekly price; if the balance is not greater,
			// PayDiaLog opens instead.
			if (Datas.account_balance>original_price) {
				// A price of zero or below skips confirmation and calls getBuyTime directly.
				if (original_price>0) {
					IsPayDiaLog diaLog=new IsPayDiaLog(context,original_price*4+"","BuyTimeDiaLog");
					diaLog.show();
				}else{
					PrvivateDoctorActivity.activity.getBuyTime();
				}
			}else{
				PayDiaLog diaLog=new PayDiaLog(context);
				diaLog.show();
			}
			dismiss();
			break;
		case R.id.BuyTimeDiaLog_Day://包周
			if (original_price>0) {
				IsPayDiaLog diaLog=new IsPayDiaLog(context,original_price+"","BuyTimeDiaLog");
				diaLog.show();
			}else{
				PrvivateDoctorActivity.activity.getBuyTime();
			}
			dismiss();
			break;
		}
	}

}
