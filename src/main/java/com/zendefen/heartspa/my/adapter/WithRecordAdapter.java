/*
 * Backs a list of withdrawal records. getView inflates with_record_item once per new row and
 * caches its four TextViews in a ViewHoder tag. On reuse it only rebinds the card id, the trimmed
 * time, the amount and the status label from the WithRecordData at that position. The list is held
 * by reference, so later changes to it show once the adapter is notified.
 */
package com.zendefen.heartspa.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.data.WithRecordData;

import java.util.List;

/**
 * @see 账户明细
 */
public class WithRecordAdapter extends BaseAdapter {
	private List<WithRecordData> list;
	private LayoutInflater inflater;

	public WithRecordAdapter(Context context, List<WithRecordData> list) {
		inflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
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
		ViewHoder holder;
		if (convertView == null) {
			holder = new ViewHoder();
			convertView = inflater.inflate(R.layout.with_record_item, null);
			holder.cardid = (TextView) convertView
					.findViewById(R.id.with_record_id);
			holder.time = (TextView) convertView
					.findViewById(R.id.with_record_time);
			holder.money = (TextView) convertView
					.findViewById(R.id.with_record_money);
			holder.tx = (TextView) convertView
					.findViewById(R.id.with_record_item_tx);
			convertView.setTag(holder);
		} else {
			holder = (ViewHoder) convertView.getTag();
		}
		WithRecordData data = list.get(position);
		holder.cardid.setText(data.cardId);
		// Drops the last three characters of createTime. A value shorter than three characters
		// makes substring throw.
		holder.time.setText(data.createTime.substring(0,
				data.createTime.length() - 3));
		holder.money.setText("￥" + data.amount);
		// Statuses 1 and 2 have their own labels. Any other value, including 0, falls to the
		// refunded-failure label.
		if (data.status == 1) {

			holder.tx.setText("审核中");
		} else if (data.status == 2) {

			holder.tx.setText("提现成功");
		} else {

			holder.tx.setText("提现失败,已退款");
		}
		return convertView;
	}

	public class ViewHoder {
		TextView cardid;
		TextView time;
		TextView money;
		TextView tx;
	}

}
