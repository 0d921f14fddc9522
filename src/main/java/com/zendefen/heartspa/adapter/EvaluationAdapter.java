/*
 * Shows DoorServiceData records as review rows with the reviewer's name, review tags, a date text
 * and the review content, reusing rows through a HoderView tag.
 */
package com.zendefen.heartspa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.experts.data.DoorServiceData;

import java.util.List;

/**
 * 客户评价适配器
 */
public class EvaluationAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private List<DoorServiceData> list;

	public EvaluationAdapter(Context context, List<DoorServiceData> list) {
		layoutInflater = LayoutInflater.from(context);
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
		HoderView hoderView;
		if (convertView == null) {
			hoderView = new HoderView();
			convertView = layoutInflater.inflate(R.layout.evaluation_adapter, null);
			hoderView.phone = (TextView) convertView.findViewById(R.id.EvaluationAdapter_phone);//名字或手机号
			hoderView.evaluatgion = (TextView) convertView.findViewById(R.id.EvaluationAdapter_evaluatgion);//标签
			hoderView.time = (TextView) convertView.findViewById(R.id.EvaluationAdapter_time);//时间
			hoderView.content = (TextView) convertView.findViewById(R.id.EvaluationAdapter_content);//评论
			convertView.setTag(hoderView);
		} else {
			hoderView = (HoderView) convertView.getTag();
		}
		DoorServiceData data = list.get(position);
		// 没有昵称时显示打码的手机号，如 138****5678
		if (!data.nickname.equals("null") && !data.nickname.equals("")) {
			hoderView.phone.setText(data.nickname);
		} else {
			hoderView.phone.setText(data.username.substring(0, 3) + "****"
					+ data.username.substring(7, 11));
		}
		// 标签以 ";" 分隔
		if (data.tags != null && !data.tags.equals("null")) {
			hoderView.evaluatgion.setText(data.tags.replace(";", "  "));
		} else {
			hoderView.evaluatgion.setText("");
		}
		// Every field is set on each bind, so a recycled row shows nothing stale.
		hoderView.time.setText(data.getBirthday());
		hoderView.content.setText(data.content);
		return convertView;
	}

	public class HoderView {
		TextView phone;
		TextView evaluatgion;
		TextView time;
		TextView content;
	}

}
