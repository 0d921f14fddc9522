/*
 * Binds each OutpatientFragmentData entry of a list to an outpatient row showing the patient's age
 * and gender, a record date, the expert's name and speciality, a description, an expiry value and
 * a head image. getView inflates and caches child views in a ViewHodler tag on first use, then
 * writes every field from datas.get(position) on each call. The constructor stores the list
 * reference in a public field, so the row count follows that list's current size.
 */
package com.zendefen.heartspa.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.response.OutpatientFragmentResponse;

import java.util.List;

public class OutpatientFragmentAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	public List<OutpatientFragmentResponse.OutpatientFragmentData> datas;
	
	public OutpatientFragmentAdapter(Context context,List<OutpatientFragmentResponse.OutpatientFragmentData> datas) {
		inflater=LayoutInflater.from(context);
		this.datas=datas;
		
	}

	@Override
	public int getCount() {
		// A null list throws NullPointerException here, so callers must pass a list, even an empty
		// one.
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler  viewHodler=null;
		if(convertView==null){
			viewHodler=new ViewHodler();
			convertView=inflater.inflate(R.layout.outpatient_fragment_adapter_itmes, null);
			viewHodler.age=(TextView) convertView.findViewById(R.id.OutpatientFragmentAdapter_age);
			viewHodler.sex=(TextView) convertView.findViewById(R.id.OutpatientFragmentAdapter_sex);
			viewHodler.time=(TextView) convertView.findViewById(R.id.OutpatientFragmentAdapter_time);
			viewHodler.zname=(TextView) convertView.findViewById(R.id.OutpatientFragmentAdapter_name);
			viewHodler.zage=(TextView) convertView.findViewById(R.id.OutpatientFragmentAdapter_sex1);
			viewHodler.head=(ImageView) convertView.findViewById(R.id.OutpatientFragmentAdapter_head);
			viewHodler.why=(TextView) convertView.findViewById(R.id.OutpatientFragmentAdapter_why);
			viewHodler.jianjie=(TextView) convertView.findViewById(R.id.OutpatientFragmentAdapter_Suggestions);
			viewHodler.where=(TextView) convertView.findViewById(R.id.OutpatientFragmentAdapter_where);
			viewHodler.renz=(ImageView) convertView.findViewById(R.id.OutpatientFragmentAdapter_renz);
			viewHodler.jian=(ImageView) convertView.findViewById(R.id.OutpatientFragmentAdapter_jian);
			convertView.setTag(viewHodler);
		}else{
			viewHodler=(ViewHodler) convertView.getTag();
		}
		// The ListView passes positions from 0 to getCount() - 1, so this lookup stays in range
		// while the list is not changed between count and bind.
		OutpatientFragmentResponse.OutpatientFragmentData data=datas.get(position);
		viewHodler.age.setText(data.age+"岁");
		viewHodler.sex.setText(data.getGender());
		// Keeps the first 10 characters, e.g. a value shaped "yyyy-MM-dd HH:mm" becomes
		// "yyyy-MM-dd"; a create_time shorter than 10 characters throws
		// StringIndexOutOfBoundsException.
		viewHodler.time.setText(data.create_time.substring(0, 10));
		// zage shows the getTimes() text, while its background set below reflects the expert's
		// gender.
		viewHodler.zage.setText(data.getTimes());
		viewHodler.zname.setText(data.expert_real_name);
		viewHodler.why.setText(data.description);
		viewHodler.jianjie.setText(data.speciality);
		// Only expert_gender 0 selects the woman background; every other value selects the man
		// background.
		if (data.expert_gender==0) {
			//女
			viewHodler.zage.setBackgroundResource(R.drawable.woman_sex_age_bg);
		}else {
			//男
			viewHodler.zage.setBackgroundResource(R.drawable.man_sex_age_bg);
		}
		//当失效Time为""时  
		if (data.expire_time.equals("")||data.expire_time.equals("null")) {
			// 未到期
			viewHodler.where.setText("未到期");
		}else {
			// Reached only when expire_time is neither empty nor the literal text "null"; a null
			// expire_time throws in the equals call above first.
			viewHodler.where.setText(data.expire_time);
		}
		// Requested on every bind, so a recycled row's ImageView is given the current entry's head
		// URL.
		ImageLoader.getInsance().loadImage(data.getHeadUrl(), viewHodler.head, true, true);
		return convertView;
	}
	
	/**
	 * Caches the row's child views so findViewById runs only once per inflated row.
	 */
	private class ViewHodler{
		public TextView age,sex,time,why,zage,zname,jianjie,where;
		public ImageView head,renz,jian;
	}

}
