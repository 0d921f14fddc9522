/*
 * Binds EvaluationData entries to evaluation_item_two rows that show a title, two counts and a
 * picture. Views are inflated, and their children cached in a HoderView tag, only when no recycled
 * view is given. Every call then refills those views from the list entry. The image is cleared
 * only when the loader returns no bitmap.
 */
package com.zendefen.heartspa.evaluation.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.evaluation.data.EvaluationData;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.net.ImageLoader;

import java.util.List;

public class EvaluationAdapter extends BaseAdapter {
	
	private List<EvaluationData> list;
	private LayoutInflater inflater;
	private Context context;

	public EvaluationAdapter(Context context,List<EvaluationData> list){
		inflater=LayoutInflater.from(context);
		this.list=list;
		this.context=context;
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
		HoderView hoder=null;
		if(convertView==null){
			hoder=new HoderView();
			convertView=inflater.inflate(R.layout.evaluation_item_two, null);
			hoder.title=(TextView) convertView.findViewById(R.id.evaluation_item_title);
			hoder.pl=(TextView) convertView.findViewById(R.id.evaluation_item_pl);
			hoder.ly=(TextView) convertView.findViewById(R.id.evaluation_item_ly);
			hoder.img=(ImageView) convertView.findViewById(R.id.evaluation_item_img);
			convertView.setTag(hoder);
		}else{
			hoder=(HoderView) convertView.getTag();
		}
		EvaluationData data=list.get(position);
		hoder.title.setText(data.title);
		// Concatenating with "" converts the counts to String, so setText takes them as text.
		hoder.pl.setText(data.view_count+"");
		hoder.ly.setText(data.reply_count+"");
		// The picture URL is Datas.ImageUrl plus pic_url, and the returned bitmap decides the step
		// below.
		Bitmap bm=ImageLoader.getInsance().loadImage(Datas.ImageUrl+data.pic_url, hoder.img, true, false);
		// A null result clears the bitmap that the recycled view may still hold from an earlier
		// row.
		if(bm==null){
			hoder.img.setImageBitmap(null);
		}
		return convertView;
	}
	
	
	public class HoderView{
		
		TextView title;
		ImageView img;
		TextView pl;
		TextView ly;
	}

}
