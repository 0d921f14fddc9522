/*
 * Adapter for the message wall. Each row shows the poster's name, the content, a time formatted by
 * TimeAdjustment.setTime, and an avatar that ImageLoader loads from Datas.ImageUrl plus
 * header_img. Rows reuse a holder from the view tag, and the list passed in is read directly.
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
import com.zendefen.heartspa.evaluation.data.MessageEvaData;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.TimeAdjustment;
import com.zendefen.heartspa.net.ImageLoader;

import java.util.List;

/**
 * 留言墙：头像、昵称、留言内容和时间
 */
public class EvaluationMessageAdapter extends BaseAdapter {
	
	private List<MessageEvaData> list;
	private LayoutInflater inflater;

	public EvaluationMessageAdapter(Context context,List<MessageEvaData> list){
		this.list=list;
		inflater=LayoutInflater.from(context);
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
		if(convertView==null){
			hoder=new ViewHoder();
			convertView=inflater.inflate(R.layout.evaluation_message_item, null);
			hoder.hanimg=(ImageView) convertView.findViewById(R.id.evaluation_message_item_img);
			hoder.name=(TextView) convertView.findViewById(R.id.evaluation_message_item_name);
			hoder.time=(TextView) convertView.findViewById(R.id.evaluation_message_item_time);
			hoder.content=(TextView) convertView.findViewById(R.id.evaluation_message_item_content);
			convertView.setTag(hoder);
		}else{
			hoder=(ViewHoder) convertView.getTag();
		}
		MessageEvaData data=list.get(position);
		// 没有昵称（JSON null 读成 "null"）时显示用户名
		if(data.nickname.equals("null")||data.nickname.equals("")){
			// nickname must not be null here; only the text "null" or an empty string falls back
			// to username.
			hoder.name.setText(data.username);
		}else{
			hoder.name.setText(data.nickname);
		}
		hoder.content.setText(data.content);
		hoder.time.setText(TimeAdjustment.setTime(data.create_time));
		// The avatar is cleared before loading so a recycled row does not show the previous
		// poster's picture until the new one arrives.
		hoder.hanimg.setImageBitmap(null);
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
