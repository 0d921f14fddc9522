/*
 * Lists check-in records, one row per RecordData. Each row shows a formatted creation time and the
 * run length in days, and row views are reused through a holder kept in the tag.
 */
package com.zendefen.heartspa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.model.TimeAdjustment;
import com.zendefen.heartspa.response.RecordResponse;

import java.util.List;

public class RecordAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<RecordResponse.RecordData> list;
	
	
	public RecordAdapter(Context context,List<RecordResponse.RecordData> list) {
		inflater=LayoutInflater.from(context);
		this.list=list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the record at this position; an index outside the list throws from List.get.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		HoderView hoderView;
		
		// The two text views are inflated and looked up only for a new row; recycled rows get them
		// back from the tag.
		if (convertView==null) {
			convertView=inflater.inflate(R.layout.record_item, null);
			hoderView=new HoderView();
			hoderView.time=(TextView)convertView.findViewById(R.id.record_timetext);
			hoderView.content=(TextView)convertView.findViewById(R.id.record_contenttext);
			convertView.setTag(hoderView);
		}else {
			hoderView=(HoderView)convertView.getTag();
		}
		
		RecordResponse.RecordData data = list.get(position);
		// create_time goes through TimeAdjustment.setTime, and its result is shown as is.
		hoderView.time.setText(TimeAdjustment.setTime(data.create_time));
		// days counts the check-ins in a row up to this one.
		hoderView.content.setText("连续签到" + data.days + "天");
		return convertView;
	}
	
	class HoderView{
		TextView time;
		
		TextView content;
	}

}
