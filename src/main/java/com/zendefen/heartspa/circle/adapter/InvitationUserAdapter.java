/*
 * Lists users to invite, each row showing avatar, nickname, gender icon and signature, with a
 * checkbox for selection. Selection is kept both as the is_onc flag on each UserFragmentData and
 * in the public lists field, which collects selected users in click order. The click handler
 * updates both and then refreshes the list. The shared data field is overwritten by each bind and
 * each click.
 */
package com.zendefen.heartspa.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.data.UserFragmentData;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.net.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class InvitationUserAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<UserFragmentData> datas;
	/**
	 * Selected users: an item is appended when its flag turns true and removed when its flag turns
	 * false.
	 */
	public List<UserFragmentData> lists =new ArrayList<UserFragmentData>();
	UserFragmentData data;
	public InvitationUserAdapter(Context context,List<UserFragmentData> datas){
		this.mInflater = LayoutInflater.from(context);
		this.datas = datas;
	}
	
	@Override
	public int getCount() {
		return datas.size();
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
			convertView = mInflater.inflate(R.layout.invitation_user_item, null);
			convertView.setTag(viewHoder);
		}
		else {
			viewHoder = (ViewHoder)convertView.getTag();
		}
		// The child views are looked up again on every bind, not only when the row is inflated, so
		// the holder is refilled each time.
		viewHoder.choose = (CheckBox)convertView.findViewById(R.id.ck_choose);
		viewHoder.head = (ImageView)convertView.findViewById(R.id.iv_head);
		viewHoder.jies = (TextView)convertView.findViewById(R.id.tv_jies);
		viewHoder.name = (TextView)convertView.findViewById(R.id.tv_name);
		viewHoder.sex = (ImageView)convertView.findViewById(R.id.iv_sex);
		
		data=datas.get(position);
		viewHoder.name.setText(data.nickname);
		// A gender of "0" selects the girl drawable; any other value selects the man drawable.
		if (data.gender.equals("0")) {
			viewHoder.sex
			.setBackgroundResource(R.drawable.gril);
		}else {
			viewHoder.sex
			.setBackgroundResource(R.drawable.man);
		}
		viewHoder.jies.setText(data.signature);
		ImageLoader.getInsance().loadImage(Datas.ImageUrl+data.headerImg,viewHoder.head,true,true);
		// The checked state comes from the item's flag on each bind, so recycled rows show the
		// correct selection.
		viewHoder.choose.setChecked(data.is_onc);
		
		viewHoder.choose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The item is re-read by the captured position rather than taken from the shared
				// field, which may refer to another row by now.
				data = datas.get(position);
				if(data.is_onc){
					data.is_onc = false;
					lists.remove(data);
					
				}else{
					data.is_onc = true;
					lists.add(data);
				}
				// Redraws so each checkbox reflects its item's updated flag.
				notifyDataSetChanged();
			}
		});
		
		return convertView;
	}
	private class ViewHoder{
		CheckBox choose;
		ImageView head;
		TextView jies;
		TextView name;
		ImageView sex;
	}
}
