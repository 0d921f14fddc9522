/*
 * Lists OverFragmentData records as rows showing an amount with a currency suffix, a payment time,
 * a description and a balance. getView reuses a HoderView stored in the view tag, then compares
 * each record's date prefix with today's date, formatted by a shared SimpleDateFormat, to decide
 * between showing a time of day and showing a date.
 */
package com.zendefen.heartspa.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.response.OverFragmentResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OverFragmentAdapter extends BaseAdapter{
	
	private LayoutInflater layoutInflater;
	private List<OverFragmentResponse.OverFragmentData> datas;
	private SimpleDateFormat sd;
	
	public OverFragmentAdapter(Context contex,List<OverFragmentResponse.OverFragmentData> datas) {
		layoutInflater=LayoutInflater.from(contex);
		this.datas=datas;
		// The pattern gives 10 characters, the same length as payt_ime.substring(0, 10), so the
		// two can be compared with equals; it uses the device's default time zone.
		sd=new SimpleDateFormat("yyyy-MM-dd");
	}
	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoderView holder= null;
		if (convertView==null) {
			holder=new HoderView();
			convertView=layoutInflater.inflate(R.layout.over_fragment_listview_item, null);
			holder.money=(TextView) convertView.findViewById(R.id.OverFragmentAdapter_money);
			holder.time=(TextView) convertView.findViewById(R.id.OverFragmentAdapter_time);
			holder.why=(TextView) convertView.findViewById(R.id.OverFragmentAdapter_why);
			holder.balance=(TextView) convertView.findViewById(R.id.OverFragmentAdapter_balance);
			convertView.setTag(holder);
		}else {
			holder=(HoderView) convertView.getTag();
		}
		OverFragmentResponse.OverFragmentData data=datas.get(position);
		holder.money.setText(data.money+"元");
		holder.time.setText(data.payt_ime.substring(0, 10));
		// The text uses Double's string form, so a balance of 12 shows as 12.0.
		holder.balance.setText("余额: "+Double.valueOf(data.balance));
		//当时间为今天时,显示具体时间时分,否则显示日期
		if (data.payt_ime.substring(0, 10).equals(sd.format(new Date()))) {
			holder.time.setText(data.payt_ime.substring(10, 16));
		}else {
			holder.time.setText(data.payt_ime.substring(0, 10));
		}
		holder.why.setText(data.description);
		return convertView;
	}
	public class HoderView{
		public TextView money,time,why,balance;
	}

}
