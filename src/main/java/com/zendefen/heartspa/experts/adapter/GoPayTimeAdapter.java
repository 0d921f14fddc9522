/*
 * Shows a fixed set of seven hour choices, labelled 1 to 7 hours, and tracks a single selection.
 * Tapping a label stores its position and redraws every cell, so the chosen one gets the
 * highlighted background and white text and the rest revert to the plain style.
 */
package com.zendefen.heartspa.experts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendefen.heartspa.R;

public class GoPayTimeAdapter extends BaseAdapter {
private LayoutInflater inflater;
private Context context;
/**
 * Selected position; -1 means nothing is chosen yet, so no cell matches on the first draw.
 */
private int x=-1;
	public GoPayTimeAdapter(Context context){
		this.context=context;
		inflater=LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return 7;
	}
	@Override
	public Object getItem(int arg0) {
		return null;
	}
	@Override
	public long getItemId(int arg0) {
		return 0;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		ViewHodler hodler=null;
		if (convertView==null) {
			hodler=new ViewHodler();
			convertView=inflater.inflate(R.layout.gopay_timeadapter,null);
			hodler.name=(TextView) convertView.findViewById(R.id.GoPayTimeAdapter_name);
			convertView.setTag(hodler);
		}else{
			hodler=(ViewHodler) convertView.getTag();
		}
		// Both branches set the background and text color because a recycled view keeps the
		// previous cell's styling.
		if (x==position) {
			hodler.name.setBackgroundResource(R.drawable.login_submit_bg);
			hodler.name.setTextColor(context.getResources().getColor(R.color.White));
		}else{
			hodler.name.setBackgroundResource(R.drawable.content_bg1);
			hodler.name.setTextColor(context.getResources().getColor(R.color.Black));
		}
		// Positions are zero-based, so position 0 shows 1 hour and position 6 shows 7 hours.
		hodler.name.setText((position+1)+"小时");
		hodler.name.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				x=position;
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
	private class ViewHodler{
		public TextView name;
	}

}
