/*
 * Fills a consultant list, one row per ConsultantData from a list held by reference. getView
 * reuses row views through a holder kept in each view's tag, then writes the name, a price badge,
 * tags, speciality and a head image loaded from Datas.ImageUrl plus the consultant's headerImg.
 * The ID given at construction only chooses the price unit.
 */
package com.zendefen.heartspa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.data.ConsultantData;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.net.ImageLoader;

import java.util.List;

public class PrvivateDoctorAdapter extends BaseAdapter {
	
	private List<ConsultantData> list;
	private LayoutInflater layoutInflater;
	/**
	 * Set by the caller: 2 shows paid prices per session (元/次), and any other value shows them per
	 * week (元/周).
	 */
	private int ID;
	
	public PrvivateDoctorAdapter(Context context,List<ConsultantData> list,int ID) {
		this.list=list;
		layoutInflater=LayoutInflater.from(context);
		this.ID=ID;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the ConsultantData; callers who need the data read it
		// from the list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		HoderView hoderView;
		
		// A null convertView means there is no row to recycle, so the layout is inflated, its
		// views are looked up once and kept in the tag, and later calls skip findViewById.
		if (convertView==null) {
			hoderView=new HoderView();
			convertView=layoutInflater.inflate(R.layout.prvivate_doctor_listview_item, null);
			
			hoderView.img=(ImageView)convertView.findViewById(R.id.prvivate_doctor_listview_item_handerimg);
			
			
			hoderView.name=(TextView)convertView.findViewById(R.id.prvivate_doctor_listview_item_name);
			hoderView.money=(TextView)convertView.findViewById(R.id.prvivate_doctor_listview_item_no);
			hoderView.content=(TextView)convertView.findViewById(R.id.prvivate_doctor_listview_item_content);
			hoderView.contentone=(TextView)convertView.findViewById(R.id.prvivate_doctor_listview_item_contentone);
			
			convertView.setTag(hoderView);
		}else {
			hoderView=(HoderView)convertView.getTag();
		}
		
		ConsultantData data=list.get(position);
		
		hoderView.name.setText(data.real_name);
		// The price is compared as text. Exactly "0" gives 免费 on the lu shape; anything else gives
		// the amount on the red shape. Both branches set the background because a recycled row may
		// still carry the other one.
		if (data.original_price.equals("0")) {
			hoderView.money.setText("免费");
			hoderView.money.setBackgroundResource(R.drawable.prvivate_lu_shape);
		}else {
			if (ID==2) {
				hoderView.money.setText(data.original_price+"元/次");
			}else {
				hoderView.money.setText(data.original_price+"元/周");
			}
			hoderView.money.setBackgroundResource(R.drawable.prvivate_red_shape);
		}
		
		hoderView.contentone.setText(data.tags);
		
		hoderView.content.setText("专长："+data.speciality);
		
		ImageLoader.getInsance().loadImage(Datas.ImageUrl+data.headerImg, hoderView.img, true, true);
		
		return convertView;
	}
	
	public class HoderView{
		ImageView img;
		
		TextView name;
		
		TextView contentone;
		
		TextView money;
		
		TextView content;
		
	}

}
