/*
 * Binds a list of service offers to list rows, inflating each row once and reusing its holder
 * through the view tag. Each row shows the service name, description, buy count and price. The
 * service_id picks the price unit label, the icon and whether the VIP badge shows. Each decoded
 * icon is also put in the public map under its service_id, so the map holds one bitmap per matched
 * id and an entry is replaced on each bind of that id.
 */
package com.zendefen.heartspa.experts.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.addimg.model.BitmapUtil;
import com.zendefen.heartspa.experts.data.ExpertsCaseItemData;

import java.util.HashMap;
import java.util.List;

public class ExpertsCaseAdapter extends BaseAdapter {
	/**
	 * Shared by all rows: the service_id branch of the current bind sets it, and it is then
	 * applied to that row's image.
	 */
	private Bitmap bitmap;
	private LayoutInflater layoutInflater;
	private Context context;
	private List<ExpertsCaseItemData> list;
	public HashMap<String, Bitmap> map;
	public ExpertsCaseAdapter(Context context,List<ExpertsCaseItemData> list) {
		layoutInflater = LayoutInflater.from(context);
		this.list = list;
		this.context=context;
		map=new HashMap<>();
	}
 
	@Override
	public int getCount() {
		return list.size();
	}
	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the list element, so callers that need the data must
		// index list directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoderView hoderView = null;
		// Child views are looked up only when a fresh row is inflated; recycled rows carry their
		// holder in the tag.
		if (convertView == null) {
			hoderView = new HoderView();
			convertView = layoutInflater.inflate(R.layout.experts_case_listview_item, null);
			hoderView.name = (TextView) convertView.findViewById(R.id.experts_case_listview_item_name);
			hoderView.img= (ImageView) convertView.findViewById(R.id.experts_case_listview_item_img);
			hoderView.num= (TextView) convertView.findViewById(R.id.experts_case_listview_item_num);
			hoderView.txone= (TextView) convertView.findViewById(R.id.experts_case_listview_item_txone);
			hoderView.txtwo= (TextView) convertView.findViewById(R.id.experts_case_listview_item_txtwo);
			hoderView.txth= (TextView) convertView.findViewById(R.id.experts_case_listview_item_txth);
			hoderView.Vip= (TextView) convertView.findViewById(R.id.ExpertsCaseAdapter_vip);
			convertView.setTag(hoderView);
		} else {
			hoderView = (HoderView) convertView.getTag();
		}
		ExpertsCaseItemData data=list.get(position);
		hoderView.name.setText(data.service_name);
		hoderView.txone.setText(data.des);
		hoderView.txtwo.setText(data.buy_count+"人购买过");
		// Hidden before the branch because a recycled row may still show the badge from a service
		// 4 row.
		hoderView.Vip.setVisibility(View.GONE);
		if (data.service_id.equals("1")) {
			hoderView.txth.setText("元/次");
			bitmap=BitmapUtil.readResourBitMap(context, R.drawable.private_voice_icon);
			map.put("1", bitmap);
		}else if (data.service_id.equals("2")) {
			hoderView.txth.setText("元/时");
			bitmap=BitmapUtil.readResourBitMap(context, R.drawable.pone_img);
			map.put("2", bitmap);
		}else if (data.service_id.equals("3")) {
			hoderView.txth.setText("元/时");
			bitmap=BitmapUtil.readResourBitMap(context, R.drawable.come_to_door_icon);
			map.put("3", bitmap);
		}else if (data.service_id.equals("4")) {
			hoderView.Vip.setVisibility(View.VISIBLE);
			hoderView.txth.setText("元/月");
			bitmap=BitmapUtil.readResourBitMap(context, R.drawable.shiren_img);
			map.put("4", bitmap);
		}
		// Runs after the service branch so a zero price overrides the unit label; for example, id
		// "2" with price "0" ends with the free label and an empty number.
		if (data.original_price.equals("0")) {
			hoderView.txth.setText("免费");
			hoderView.num.setText("");
		}else{
			hoderView.num.setText(data.original_price);
		}
		
		hoderView.img.setImageBitmap(bitmap);
		return convertView;
	}
	public class HoderView {
		TextView name,num,txone,txtwo,txth,Vip;
		ImageView img;
	}
}
