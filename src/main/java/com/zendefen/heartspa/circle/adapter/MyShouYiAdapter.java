/*
 * List adapter for profit history. Each row shows a description, a signed amount in yuan and a
 * creation time from UserGetProfitDetails. It keeps the reference to the list it is given, so
 * later changes to that list show after a refresh. Rows are reused through a holder stored in the
 * row tag.
 */
package com.zendefen.heartspa.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.data.UserGetProfitDetails;

import java.util.List;

/**
 * 我的收益：历史收益明细
 */
public class MyShouYiAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<UserGetProfitDetails> details;

	public MyShouYiAdapter(Context context, List<UserGetProfitDetails> details) {
		this.mInflater = LayoutInflater.from(context);
		this.details = details;
	}

	@Override
	public int getCount() {
		return details.size();
	}

	@Override
	public Object getItem(int position) {
		return details.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder viewHoder;
		// A row is inflated only when no recycled one is given. Its three TextViews are kept in
		// the tag so scrolling avoids repeated findViewById.
		if (convertView == null) {
			viewHoder = new ViewHoder();
			convertView = mInflater.inflate(R.layout.my_shouyi_item, null);
			viewHoder.des = (TextView) convertView.findViewById(R.id.my_shouyi_item_des);
			viewHoder.money = (TextView) convertView.findViewById(R.id.my_shouyi_item_money);
			viewHoder.time = (TextView) convertView.findViewById(R.id.my_shouyi_item_time);
			convertView.setTag(viewHoder);
		} else {
			viewHoder = (ViewHoder) convertView.getTag();
		}
		UserGetProfitDetails data = details.get(position);
		viewHoder.des.setText(data.des);
		// 收入前面加 "+"，转出本身带 "-"
		if (data.amount.startsWith("-")) {
			// Example: amount "-3" shows "-3元", while "12.50" takes the else branch and shows
			// "+12.50元".
			viewHoder.money.setText(data.amount + "元");
		} else {
			viewHoder.money.setText("+" + data.amount + "元");
		}
		viewHoder.time.setText(data.create_time);
		return convertView;
	}

	private class ViewHoder {
		TextView des;
		TextView money;
		TextView time;
	}
}
