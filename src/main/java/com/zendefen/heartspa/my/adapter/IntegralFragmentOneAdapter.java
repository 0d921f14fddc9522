/*
 * Turns a list of points records into rows showing a description, a time, the change in points and
 * the balance. Each new row stores a holder in its tag, so the findViewById lookups run only when
 * a row is first inflated and reused rows just get new text. The adapter keeps the caller's list,
 * so edits to that list show up after notifyDataSetChanged.
 */
package com.zendefen.heartspa.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.data.IntegralData;

import java.util.List;

/**
 * 积分明细
 */
public class IntegralFragmentOneAdapter extends BaseAdapter {
	private List<IntegralData> list;
	private LayoutInflater inflater;

	/**
	 * The list is stored by reference, not copied, so the caller owns it and must call
	 * notifyDataSetChanged after changing it.
	 */
	public IntegralFragmentOneAdapter(Context context, List<IntegralData> list) {
		inflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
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
			convertView = inflater.inflate(R.layout.integral_fragmentone_adapter, null);
			holder.des = (TextView) convertView.findViewById(R.id.integral_fragmentone_adapter_des);
			holder.time = (TextView) convertView.findViewById(R.id.integral_fragmentone_adapter_time);
			holder.score = (TextView) convertView.findViewById(R.id.integral_fragmentone_adapter_score);
			holder.total = (TextView) convertView.findViewById(R.id.integral_fragmentone_adapter_total);
			// The holder goes into the tag so that a recycled convertView can skip the lookups in
			// the else branch.
			convertView.setTag(holder);
		} else {
			holder = (ViewHoder) convertView.getTag();
		}
		IntegralData data = list.get(position);
		holder.des.setText(data.des);
		holder.time.setText(data.create_time);
		// 获得的积分前面加 "+"，用掉的本身带 "-"
		if (data.score.startsWith("-")) {
			holder.score.setText(data.score);
		} else {
			holder.score.setText("+" + data.score);
		}
		holder.total.setText("余额：" + data.total_score);
		return convertView;
	}

	/**
	 * Caches the four text views of one row.
	 */
	public class ViewHoder {
		TextView des;
		TextView time;
		TextView score;
		TextView total;
	}

}
