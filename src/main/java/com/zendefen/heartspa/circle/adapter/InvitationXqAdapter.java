/*
 * Shows one person's profile as a fixed nine-row list. Each row pairs a label from titleStr with
 * one field of a HeIndividualData, chosen by row index. Row 0 shows the avatar instead of text,
 * and tapping it opens ImageHeadActivity with the full image URL passed as "path". setData only
 * swaps the profile, so the caller must refresh the list. getMarryed turns the numeric
 * relationship code into display text for the last row.
 */
package com.zendefen.heartspa.circle.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.addimg.ImageHeadActivity;
import com.zendefen.heartspa.data.HeIndividualData;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.net.ImageLoader;

public class InvitationXqAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private HeIndividualData data;
	private Context context;
	/**
	 * The branches in getView rely on this order, so index 0 must stay the avatar and index 8 the
	 * relationship status.
	 */
	private String[] titleStr = new String[]{"头像","名字","心灵号","手机号码","性别","出生日期","民族","职业","情感状况"};
	
	public InvitationXqAdapter(Context context,HeIndividualData data){
		this.mInflater = LayoutInflater.from(context);
		this.data = data;
		this.context = context;
	}
	public void setData(HeIndividualData data){
		this.data = data;
	}
	@Override
	public int getCount() {
		return titleStr.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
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
			convertView = mInflater.inflate(R.layout.invitation_xq_item, null);
			viewHoder.nameTx = (TextView)convertView.findViewById(R.id.item_name);
			viewHoder.contentTx = (TextView)convertView.findViewById(R.id.item_content);
			viewHoder.headImg = (ImageView)convertView.findViewById(R.id.item_headimg);
			convertView.setTag(viewHoder);
		}
		else {
			viewHoder = (ViewHoder)convertView.getTag();
		}
		viewHoder.nameTx.setText(titleStr[position]);
		// Recycled rows may still show another row's text or the avatar, so both are reset before
		// the row's own content is set.
		viewHoder.contentTx.setText("");
		viewHoder.headImg.setVisibility(View.GONE);
		
		// The listener is set on every row, but only row 0 makes the image visible, so in practice
		// only the avatar can be tapped.
		viewHoder.headImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context,ImageHeadActivity.class)
				.putExtra("path",Datas.ImageUrl+data.headerImg));
			}
		});
		
		if(position==0){
			viewHoder.headImg.setVisibility(View.VISIBLE);
			ImageLoader.getInsance().loadImage(Datas.ImageUrl+data.headerImg,viewHoder.headImg,true,true);
		}else if(position==1){
			viewHoder.contentTx.setText(data.nickname);
		}else if (position == 2) {
			viewHoder.contentTx.setText(data.id);
		}else if(position==3){
			// A null mobile leaves the row blank after the reset above.
			if(data.mobile!=null){
				// Masks characters 3 to 6, so "abcdefghijk" is shown as "abc****hijk".
				String mobile=data.mobile.substring(0, 3)+"****"+data.mobile.substring(7, 11);
				viewHoder.contentTx.setText(mobile);
			}
			
		}else if(position==4){
			viewHoder.contentTx.setText(data.gender);
		}else if(position==5){
			viewHoder.contentTx.setText(data.birthday);
		}else if (position==6) {
			viewHoder.contentTx.setText(data.nation);
		}else if (position==7) {
			// The literal "null" is treated as no job and shown blank.
			if (data.job.equals("null")) {
				viewHoder.contentTx.setText("");
			}else {
				viewHoder.contentTx.setText(data.job);
			}
		}
		else if(position==8){
			// marryed is stored as a string and parsed to an int before it is mapped to text.
			viewHoder.contentTx.setText(getMarryed(Integer.valueOf(data.marryed)));
		}
		
		return convertView;
	}
	
	private class ViewHoder {
		TextView nameTx;
		TextView contentTx;
		ImageView headImg;
	}
	

	/**
	 * Codes 0 to 4 map to single, married, private, dating and other; any other code returns null,
	 * which TextView.setText shows as empty.
	 */
	public String getMarryed(int marryed){
		String marryedText = null;
		if(marryed == 0){
			marryedText = "单身";
		}else if(marryed == 1){
			marryedText = "已婚";
		}else if(marryed == 2){
			marryedText = "保密";
		}else if(marryed == 3){
			marryedText = "恋爱中";
		}else if(marryed == 4){
			marryedText = "其他";
		}
		return marryedText;
	}
}
