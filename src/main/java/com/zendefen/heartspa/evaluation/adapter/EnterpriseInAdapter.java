/*
 * List adapter for company test items. Each row shows the item name, its state text, a participant
 * count and a deadline, with Chinese labels. Rows are recycled through a holder kept in the view
 * tag. The list given to the constructor is read directly on every call.
 */
package com.zendefen.heartspa.evaluation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.evaluation.data.EnterpriseInData;

import java.util.List;

/**
 * 企业统测的测试项：名称、状态、参与人数和截止时间
 */
public class EnterpriseInAdapter extends BaseAdapter {
	
	private List<EnterpriseInData> list;
	private LayoutInflater inflater;

	public EnterpriseInAdapter(Context context,List<EnterpriseInData> list){
		inflater=LayoutInflater.from(context);
		this.list=list;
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
		ViewHoder hoder=null;
		// A new row is inflated and its four TextViews are looked up once; recycled rows get them
		// back from the tag.
		if(convertView==null){
			hoder=new ViewHoder();
			convertView=inflater.inflate(R.layout.enterprise_in_item, null);
			hoder.title=(TextView) convertView.findViewById(R.id.enterprise_in_item_title);
			hoder.zt=(TextView) convertView.findViewById(R.id.enterprise_in_item_zt);
			hoder.num=(TextView) convertView.findViewById(R.id.enterprise_in_item_num);
			hoder.time=(TextView) convertView.findViewById(R.id.enterprise_in_item_time);
			convertView.setTag(hoder);
		}else{
			hoder=(ViewHoder) convertView.getTag();
		}
		EnterpriseInData data=list.get(position);
		hoder.title.setText(data.item_name);
		hoder.zt.setText(data.stateStr);
		// The labels are joined by string concatenation, so a null value would print as "null".
		hoder.num.setText("参与人数："+data.participate_count);
		hoder.time.setText("截止时间："+data.end_time);
		return convertView;
	}
	
	class ViewHoder{
		TextView title;
		TextView zt;
		TextView num;
		TextView time;
	}

}
