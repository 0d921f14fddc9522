/*
 * Shows EvaluationStartData entries as enter_more_item rows with an image, title, summary and one
 * of two completion markers. getView inflates the layout once per recycled slot and caches the
 * child views in a ViewHoder tag. On every call it resets both markers from is_complete before
 * filling the text and image, so a reused row never carries over the previous entry's marker.
 */
package com.zendefen.heartspa.evaluation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.evaluation.data.EvaluationStartData;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.net.ImageLoader;

import java.util.List;

public class EnterMoreAdapter extends BaseAdapter {
	
	private List<EvaluationStartData> list;
	private LayoutInflater inflater;

	public EnterMoreAdapter(Context context,List<EvaluationStartData> list){
		inflater=LayoutInflater.from(context);
		this.list=list;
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
		ViewHoder hoder=null;
		if(convertView==null){
			hoder=new ViewHoder();
			convertView=inflater.inflate(R.layout.enter_more_item, null);
			hoder.img=(ImageView) convertView.findViewById(R.id.more_img);
			hoder.title=(TextView) convertView.findViewById(R.id.more_title);
			hoder.content=(TextView) convertView.findViewById(R.id.more_content);
			hoder.right=(ImageView) convertView.findViewById(R.id.more_right);
			hoder.over=(TextView) convertView.findViewById(R.id.more_over);
			convertView.setTag(hoder);
		}else{
			hoder=(ViewHoder) convertView.getTag();
		}
		EvaluationStartData data=list.get(position);
		// Both branches set both views because a recycled row may hold either state. An
		// is_complete of 0 shows right and hides over; any other value, such as 1, does the
		// reverse.
		if(data.is_complete==0){
			hoder.right.setVisibility(View.VISIBLE);
			hoder.over.setVisibility(View.GONE);
		}else{
			hoder.right.setVisibility(View.GONE);
			hoder.over.setVisibility(View.VISIBLE);
		}
		hoder.title.setText(data.title);
		// This row shows summary, while EnterInAdapter shows counts for the same data type.
		hoder.content.setText(data.summary);
		ImageLoader.getInsance().loadImage(Datas.ImageUrl+data.picUrl, hoder.img, true, true);
		return convertView;
	}
	
	class ViewHoder{
		
		ImageView img;
		TextView title;
		TextView content;
		ImageView right;
		TextView over;
	}

}
