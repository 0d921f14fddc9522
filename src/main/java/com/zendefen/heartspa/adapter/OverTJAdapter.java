/*
 * Shows ConsultantData entries as rows with name, praise rate, tags, speciality, activity name and
 * a header image loaded from Datas.ImageUrl plus headerImg. A certification badge appears only
 * when isCertification is the string "1". Row widgets are looked up once per inflated view and
 * kept in the HoderView tag.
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

public class OverTJAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	private List<ConsultantData> list;

	public OverTJAdapter(Context context, List<ConsultantData> list) {
		layoutInflater = LayoutInflater.from(context);
		this.list = list;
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
		HoderView hoderView = null;
		if (convertView == null) {
			hoderView = new HoderView();
			convertView = layoutInflater.inflate(R.layout.over_tj_fragment_item,
					null);
			hoderView.name = (TextView) convertView
					.findViewById(R.id.OverTJAdapter_name);
			hoderView.no = (TextView) convertView
					.findViewById(R.id.OverTJAdapter_no);
			hoderView.contenttwo = (TextView) convertView
					.findViewById(R.id.OverTJAdapter_contenttwo);
			hoderView.handerimg = (ImageView) convertView
					.findViewById(R.id.OverTJAdapter_handerimg);
			hoderView.tgs = (TextView) convertView
					.findViewById(R.id.OverTJAdapter_tgs);
			hoderView.img = (ImageView) convertView
					.findViewById(R.id.zero_rzimgview);
			hoderView.yz = (TextView) convertView.findViewById(R.id.zero_yz);
			convertView.setTag(hoderView);
		} else {
			hoderView = (HoderView) convertView.getTag();
		}
		ConsultantData consult = list.get(position);
		hoderView.name.setText(consult.real_name);
		// An up arrow is appended to the praise rate, so a rate of 98 shows as 98↑.
		hoderView.no.setText(consult.praise_rate+"↑");
		hoderView.tgs.setText(consult.tags);
		hoderView.contenttwo.setText(consult.speciality);
		// 加载图片
		ImageLoader.getInsance().loadImage(
				Datas.ImageUrl + consult.headerImg, hoderView.handerimg,
				true, true);
		
		//做是否认证设置
		if(consult.isCertification.equals("1")){
			// Any value other than "1" hides the badge. Both branches set visibility so a reused
			// row never keeps the badge from an earlier entry. A null isCertification throws
			// NullPointerException.
			hoderView.img.setVisibility(View.VISIBLE);
		}else{
			hoderView.img.setVisibility(View.GONE);
		}
		hoderView.yz.setText(consult.active_name);
		return convertView;
	}

	public class HoderView {
		TextView name, contenttwo, no, tgs,yz;
		ImageView handerimg,img;
	}
}
