/*
 * Shows a contact card with avatar, name and gender icon; the phone button closes the card and
 * starts a call through either the chat screen or the home screen. The constructor calls show
 * itself, and touching outside cancels the card.
 */
package com.zendefen.heartspa.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zendefen.heartspa.ChatPopActivity;
import com.zendefen.heartspa.HomePageActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.view.CircularImage;

public class CallDialog extends DiaLogFather implements android.view.View.OnClickListener{
	private Context context;
	private String ids;
	public CallDialog(Context context,String urls,String gender,String name,String ids) {
		super(context, R.layout.view_call);
		this.ids=ids;
		this.context=context;
		setCanceledOnTouchOutside(true);
		findViewById(R.id.iv_view_call_cancel).setOnClickListener(this);
		findViewById(R.id.iv_view_call_phone).setOnClickListener(this);
		((TextView)findViewById(R.id.iv_view_call_name)).setText(name);
		((TextView)findViewById(R.id.iv_view_call_name)).setCompoundDrawablesWithIntrinsicBounds(0, 0, "1".equals(gender)?R.drawable.xbnan:R.drawable.xbnv, 0);
		// The avatar URL is Datas.ImageUrl plus urls; the name line above picks xbnan only for
		// gender "1", so any other value, null included, gets xbnv.
		ImageLoader.getInsance().loadImage(Datas.ImageUrl+urls, (CircularImage)findViewById(R.id.iv_view_call), true, true);
		show();
	}
	@Override
	public void onClick(View v) {
		int id=v.getId();
		switch (id) {
		case R.id.iv_view_call_cancel:
			dismiss();
			break;
		case R.id.iv_view_call_phone:
			dismiss();
			// The context type only picks the route; the call itself goes through the static
			// ChatPopActivity.activity, and every other context uses HomePageActivity.instart with
			// ids.
			if (context instanceof ChatPopActivity) {
				ChatPopActivity.activity.call400();
				
			}else {
				HomePageActivity.instart.callPhone(ids);;
			}
			break;
		default:
			break;
		}
	}

}
