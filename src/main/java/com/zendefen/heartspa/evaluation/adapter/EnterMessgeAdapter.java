/*
 * Binds EnterMessgeTwoData entries to dt_listview_item rows that show an avatar, nickname,
 * formatted creation time and message content. The first getView for a slot inflates the layout
 * and keeps its four child views in a ViewHoder tag. Later calls reuse that holder and overwrite
 * every field, so a recycled row shows only the current entry.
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
import com.zendefen.heartspa.evaluation.data.EnterMessgeTwoData;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.TimeAdjustment;
import com.zendefen.heartspa.net.ImageLoader;

import java.util.List;

public class EnterMessgeAdapter extends BaseAdapter {
	
	/**
	 * The adapter reads this list directly on every call, so count and rows follow whatever the
	 * caller later puts in it.
	 */
	private List<EnterMessgeTwoData> list;
	private LayoutInflater inflater;

	public EnterMessgeAdapter(Context context,List<EnterMessgeTwoData> list){
		this.list=list;
		inflater=LayoutInflater.from(context);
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
			convertView=inflater.inflate(R.layout.dt_listview_item, null);
			hoder.hanimg=(ImageView) convertView.findViewById(R.id.dt_item_handerimg);
			hoder.name=(TextView) convertView.findViewById(R.id.dt_item_name);
			hoder.time=(TextView) convertView.findViewById(R.id.dt_item_createtime);
			hoder.content=(TextView) convertView.findViewById(R.id.dt_item_content);
			convertView.setTag(hoder);
		}else{
			hoder=(ViewHoder) convertView.getTag();
		}
		EnterMessgeTwoData data=list.get(position);
		hoder.name.setText(data.nickname);
		hoder.content.setText(data.content);
		// create_time is passed through TimeAdjustment.setTime before display instead of being
		// shown raw.
		hoder.time.setText(TimeAdjustment.setTime(data.create_time));
		// The avatar URL is Datas.ImageUrl plus header_img. The final flag is true here, while
		// EnterInAdapter passes false.
		ImageLoader.getInsance().loadImage(Datas.ImageUrl+data.header_img, hoder.hanimg, true, true);
		return convertView;
	}
	
	public class ViewHoder{
		
		ImageView hanimg;
		TextView name;
		TextView time;
		TextView content;
	}

}
