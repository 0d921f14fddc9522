/*
 * Lists circles, each row showing avatar, name, expert and member counts, a hot badge, and an
 * image that depends on whether the user has joined. Every state-dependent view is set on each
 * bind, so recycled rows never keep an earlier circle's badge or image. getItem returns the
 * backing OverCircleData, so click handlers can read the tapped circle directly.
 */
package com.zendefen.heartspa.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.circle.data.OverCircleData;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.net.ImageLoader;

import java.util.List;

public class OverCircleAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<OverCircleData> list;
	
	public OverCircleAdapter(Context context,List<OverCircleData> list){
		this.mInflater = LayoutInflater.from(context);
		this.list=list;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the backing item, unlike the invitation adapters, which return null.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHoder viewHoder = null;
		if (convertView==null) {
			viewHoder = new ViewHoder();
			convertView = mInflater.inflate(R.layout.over_circle_item, null);
			viewHoder.img = (ImageView)convertView.findViewById(R.id.item_img);
			viewHoder.hotImg=(ImageView) convertView.findViewById(R.id.item_hotimg);
			viewHoder.addImg=(ImageView)convertView.findViewById(R.id.item_addimg);
			viewHoder.nameTx = (TextView)convertView.findViewById(R.id.item_name);
			viewHoder.zjTx = (TextView)convertView.findViewById(R.id.item_zjtx);
			viewHoder.cyTx = (TextView)convertView.findViewById(R.id.item_cytx);
			convertView.setTag(viewHoder);
		}
		else {
			viewHoder = (ViewHoder)convertView.getTag();
		}
		OverCircleData data=list.get(position);
		ImageLoader.getInsance().loadImage(Datas.ImageUrl + data.header_img,  viewHoder.img,true,false);
		viewHoder.nameTx.setText(data.group_name);
		// The counts are appended after their labels, so an expert_count of 3 shows "专家3".
		viewHoder.zjTx.setText("专家"+data.expert_count);
		viewHoder.cyTx.setText("成员"+data.now_count);
		// is_hot 0 hides the hot badge, and any other value shows it.
		if(data.is_hot==0){
			viewHoder.hotImg.setVisibility(View.GONE);
		}else{
			viewHoder.hotImg.setVisibility(View.VISIBLE);
		}
		// is_join 0 shows the join image, and any other value shows the enter image.
		if(data.is_join==0){
			viewHoder.addImg.setImageResource(R.drawable.quanzi_jiaru_img);
		}else{
			viewHoder.addImg.setImageResource(R.drawable.quanzi_jinru_img);
		}
		
		
		return convertView;
	}
	
	private class ViewHoder {
		ImageView img;
		ImageView hotImg;
		ImageView addImg;
		TextView nameTx;
		TextView zjTx;
		TextView cyTx;
	}

}
