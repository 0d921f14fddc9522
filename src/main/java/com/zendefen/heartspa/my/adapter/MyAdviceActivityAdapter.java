/*
 * Fills a list with twenty identical rows. Every row shows the same fixed age, name, advice text
 * and count, plus a drawable taken from the app's resources, and hides the certification icon. The
 * adapter keeps no data list, so getItem returns null and every item id is 0. Views are reused
 * through a holder stored on each row's tag.
 */
package com.zendefen.heartspa.my.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendefen.heartspa.R;

public class MyAdviceActivityAdapter extends BaseAdapter{
	
	private LayoutInflater inflater;
	private Resources resources;
	
	public MyAdviceActivityAdapter(Context context){
		inflater = LayoutInflater.from(context);
		this.resources = context.getResources();
	}

	@Override
	public int getCount() {
		// The row count is fixed at 20, whatever the context.
		return 20;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * The lint warning for inflating with a null parent is suppressed here. With no parent, the
	 * layout parameters on the XML root are not applied.
	 */
	@SuppressLint("InflateParams") 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler hodler;
		if(convertView == null){
			hodler = new ViewHodler();
			convertView = inflater.inflate(R.layout.myadvice_activity_adapter_itmes, null);
			hodler.age = (TextView) convertView.findViewById(R.id.MyAdviceActivityAdapter_age);
			hodler.name = (TextView) convertView.findViewById(R.id.MyAdviceActivityAdapter_name);
			hodler.jianyi = (TextView) convertView.findViewById(R.id.MyAdviceActivityAdapter_jianyi);
			hodler.sl = (TextView) convertView.findViewById(R.id.MyAdviceActivityAdapter_sL);
			hodler.head = (ImageView) convertView.findViewById(R.id.MyAdviceActivityAdapter_head);
			hodler.renz = (ImageView) convertView.findViewById(R.id.MyAdviceActivityAdapter_renz);
			hodler.jian = (ImageView) convertView.findViewById(R.id.MyAdviceActivityAdapter_jian);
			convertView.setTag(hodler);
		}else{
			hodler = (ViewHodler) convertView.getTag();
		}
		hodler.age.setText("20");
		hodler.name.setText("李明");
		hodler.jianyi.setText("您好，我已看到该问题，正在为你解答...");
		hodler.sl.setText("20");
		hodler.head.setImageDrawable(resources.getDrawable(R.drawable.all_pic_test));
		// renz is hidden again on every bind, so a recycled row never shows it.
		hodler.renz.setVisibility(View.GONE);
		return convertView;
	}
	private class ViewHodler{
		TextView age,name,jianyi,sl;
		ImageView head,renz,jian;
	}

}
